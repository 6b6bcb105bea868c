// Stand-in for the nativead.dialog.exit library's NativeAdListener (not the real library).
package nativead.dialog.exit;

public interface NativeAdListener {
    void onExit();

    void onAdShow();

    void onCancel();
}
