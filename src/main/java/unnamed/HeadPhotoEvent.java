/*
 * Carries four strings fixed in the constructor, in the order headPhoto, smallHeadPhoto,
 * midleHeadPhoto, sex; receivers read the public fields directly.
 */
package unnamed;

/**
 * Posted when my head photo changed, with its three sizes and my sex.
 */
public class HeadPhotoEvent {

    public String headPhoto;
    public String smallHeadPhoto;
    public String midleHeadPhoto;
    public String sex;

    public HeadPhotoEvent(String headPhoto, String smallHeadPhoto, String midleHeadPhoto, String sex) {
        this.headPhoto = headPhoto;
        this.smallHeadPhoto = smallHeadPhoto;
        this.midleHeadPhoto = midleHeadPhoto;
        this.sex = sex;
    }
}
