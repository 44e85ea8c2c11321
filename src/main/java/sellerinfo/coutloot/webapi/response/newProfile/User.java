/*
 * A user's own profile fields, all strings: code, name, contact details, birth date, city,
 * picture, offer and promotion settings, rank, background, verification and gender.
 */
package sellerinfo.coutloot.webapi.response.newProfile;

public class User {

    public String userCode;
    public String name;
    public String mobile;
    public String dob;
    public String city;
    public String email;
    public String profilePic;
    public String offer;
    public String promotions;
    public String meetBuy;
    public String rank;
    public String backgroundImage;
    public String isVerified;
    public String gender;


}
