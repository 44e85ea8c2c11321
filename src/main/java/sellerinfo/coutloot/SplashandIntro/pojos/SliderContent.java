/*
 * Carries one intro slide's title, description and drawable resource id, and can be written to and
 * rebuilt from a Parcel. The Parcel constructor reads the title, the description and then the int
 * in the same order that writeToParcel writes them.
 */
package sellerinfo.coutloot.SplashandIntro.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class SliderContent implements Parcelable {
   private String title;
   private String description;
   /**
    * Holds an Android resource id, not image data. getImageResource returns this value unchanged.
    */
   private int image_reference;

   public SliderContent(String title, String description, int image_reference){
   this.title=title;
   this.description=description;
   this.image_reference=image_reference;
   }

   /**
    * Any field added to the class must be read here at the same position where writeToParcel
    * writes it.
    */
   protected SliderContent(Parcel in){
       title=in.readString();
       description=in.readString();
       image_reference=in.readInt();
   }

    public  String getTitle(){
       return title;
    }
    public  String getDescription(){
       return description;
    }
    public int getImageResource(){
       return image_reference;
    }

    /**
     * Android looks up this public static CREATOR to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<SliderContent> CREATOR=new Creator<SliderContent>(){
        @Override
        public SliderContent createFromParcel(Parcel in) {
            return new SliderContent(in);
        }

        @Override
        public SliderContent[] newArray(int size) {
            return new SliderContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(image_reference);

    }
}
