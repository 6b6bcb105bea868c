/*
 * Shows a full-width dialog with no title and four buttons. Each button reports a fixed category
 * number from 0 to 3 to the CategoryListener passed to the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.CategoryDialogBinding;
import app.core.common.dialog.CategoryListener;

import com.elnovo.exo_wallpaper.R;

public class CategoryDialog extends Dialog {
	CategoryDialogBinding binding;
	CategoryListener listener;

	public CategoryDialog(Context ctx, CategoryListener listener){
		super(ctx);
		this.listener = listener;
	}

	private void onBestClicked(View view) {
		listener.onCategorySelected(0);
	}

	private void onSingerClicked(View view){
		listener.onCategorySelected(1);
	}

	private void onActorClicked(View view){
		listener.onCategorySelected(2);
	}

	private void onWorldStarClicked(View view){
		listener.onCategorySelected(3);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		binding = CategoryDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The width fills the screen and the height wraps the content. The transparent background
		// replaces the default dialog frame, so only the layout's own drawing shows.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// None of these handlers dismisses the dialog, so it stays open after a choice unless the
		// listener closes it.
		binding.bestButton.setOnClickListener(view -> onBestClicked(view));
		binding.singerButton.setOnClickListener(view -> onSingerClicked(view));
		binding.actorButton.setOnClickListener(view -> onActorClicked(view));
		binding.worldStarButton.setOnClickListener(view -> onWorldStarClicked(view));
	}
}
