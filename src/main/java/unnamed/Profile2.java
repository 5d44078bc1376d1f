/*
 * Public data holder for profile strings; version starts as "2".
 */
package unnamed;

public class Profile2 {

    public String id;

    public String name;

    public String avatar;

    public String nickname;

    public String gender;

    public String age;

    public String region;

    public String signature;

    public String version = "2";
    
}
