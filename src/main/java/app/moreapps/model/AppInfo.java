/*
 * Holds one more-apps entry as a mutable bean with getters and setters, and makes it Parcelable so
 * lists of entries can travel in Bundles. The parcel constructor and writeToParcel are mirror
 * images: six fields in the same fixed order, five strings and one float. CREATOR is the hook the
 * platform uses to rebuild instances, and arrays of them, from a parcel.
 */
package app.moreapps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the more-apps list.
 */
public class AppInfo implements Parcelable {
    private String name;
    private String image;
    /**
     * A float, so it is written with writeFloat rather than writeString; this is the third value
     * in the parcel.
     */
    private float rating;
    private String category;
    private String packageName;
    private String engName;

    public AppInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either method without the other
     * shifts every value into the wrong field.
     */
    protected AppInfo(Parcel in) {
        name = in.readString();
        image = in.readString();
        rating = in.readFloat();
        category = in.readString();
        packageName = in.readString();
        engName = in.readString();
    }

    /**
     * The platform looks this field up by name to unparcel AppInfo objects, so it must stay public
     * static final.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeFloat(rating);
        dest.writeString(category);
        dest.writeString(packageName);
        dest.writeString(engName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }
}
