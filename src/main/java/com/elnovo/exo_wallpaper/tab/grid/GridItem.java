/*
 * Holds one grid entry (an id, a nullable flag and a position) plus an optional native ad, and can
 * be passed between components as a Parcelable. Only id, flag and position go into the parcel, so
 * an item rebuilt from a parcel has nativeAd null. Equality and hashing use the id alone.
 */
package com.elnovo.exo_wallpaper.tab.grid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Objects;

public class GridItem implements Parcelable {
    String id;
    Boolean flag;
    int position;
    public GridItem(String id, Boolean flag, int position) {
        this.id = id;
        this.flag = flag;
        this.position = position;
    }

    public String getId() {
        return id;
    }
    public Boolean getFlag() {
        return flag;
    }
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    UnifiedNativeAd nativeAd = null;
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public static final Parcelable.Creator<GridItem> CREATOR = new Parcelable.Creator<GridItem>() {
        @Override
        public GridItem createFromParcel(Parcel source) {
            return new GridItem(source);
        }

        @Override
        public GridItem[] newArray(int size) {
            return new GridItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GridItem gridItem = (GridItem)obj;
        // Two items with the same id are equal whatever their flag, position or ad; a null id on
        // this item makes equals throw NullPointerException.
        return id.equals(gridItem.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: string, byte, int. The byte decodes
     * 0 to null, 1 to true and any other value, such as 2, to false.
     */
    protected GridItem(Parcel in) {
        this.id = in.readString();
        byte flagVal = in.readByte();
        Boolean flagTmp = flagVal == 0 ? null : (flagVal == 1);
        this.flag = flagTmp;
        this.position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (this.flag == null ? 0 : (this.flag ? 1 : 2)));
        dest.writeInt(this.position);
    }
}
