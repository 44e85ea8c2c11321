package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Measurements of the camera preview, kept across recreation through the saved state.
 */
public class ImageParameters implements Parcelable {

    public boolean mIsPortrait;
    public int mDisplayOrientation;
    public int mLayoutOrientation;
    public int mCoverHeight, mCoverWidth;
    public int mPreviewHeight, mPreviewWidth;

    public ImageParameters() {
    }

    /**
     * The size of each band that lies outside the centred square of the preview: half the
     * difference between its long and short side.
     */
    public int calculateCoverWidthHeight() {
        return Math.abs(mPreviewHeight - mPreviewWidth) / 2;
    }

    protected ImageParameters(Parcel in) {
        mIsPortrait = in.readByte() == 1;
        mDisplayOrientation = in.readInt();
        mLayoutOrientation = in.readInt();
        mCoverHeight = in.readInt();
        mCoverWidth = in.readInt();
        mPreviewHeight = in.readInt();
        mPreviewWidth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsPortrait ? 1 : 0));
        dest.writeInt(mDisplayOrientation);
        dest.writeInt(mLayoutOrientation);
        dest.writeInt(mCoverHeight);
        dest.writeInt(mCoverWidth);
        dest.writeInt(mPreviewHeight);
        dest.writeInt(mPreviewWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel in) {
            return new ImageParameters(in);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            return new ImageParameters[size];
        }
    };
}
