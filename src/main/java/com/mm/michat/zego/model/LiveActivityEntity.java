/*
 * Models the live room's activity settings as nested holders: a status pair (errno, content), a
 * DataBean of room feature settings, red-envelope help text, and a list of first-punch entries.
 * The classes hold data and contain no logic: each field is only read or written through its own
 * getter and setter. EnvelopesInfo, its Description entries and FirstPunchListBean implement
 * Android's Parcelable, so they can be flattened into a Parcel and rebuilt from one. Each of those
 * classes writes its fields in the same order that its Parcel constructor reads them back.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 直播间活动
 */
public class LiveActivityEntity {

    /**
     * No method here checks errno. The data, content and other fields are returned exactly as
     * stored, whatever errno holds.
     */
    private String content;
    private DataBean data;
    private int errno;
    /**
     * The accessors for this field are named getEnvelopesInfo and setEnvelopesInfo, not after
     * hongbao_info. Code that matches by field name and code that matches by accessor name will
     * therefore see different names.
     */
    private EnvelopesInfo hongbao_info;

    /**
     * The getter returns this same list object, not a copy, so changes a caller makes to it show
     * up in this entity.
     */
    private List<FirstPunchListBean> first_punch_list;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public EnvelopesInfo getEnvelopesInfo() {
        return hongbao_info;
    }

    public int getErrno() {
        return errno;
    }

    public List<FirstPunchListBean> getFirst_punch_list() {
        return first_punch_list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEnvelopesInfo(EnvelopesInfo hongbao_info) {
        this.hongbao_info = hongbao_info;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setFirst_punch_list(List<FirstPunchListBean> first_punch_list) {
        this.first_punch_list = first_punch_list;
    }

    /**
     * Holds the room's feature settings. Every field is a plain value or a nested bean, and no
     * defaults are set, so unset objects and lists stay null and unset ints stay 0.
     */
    public static class DataBean {
        /**
         * A single FloatWindowBean, while float_window below holds a list of the same type. Code
         * that handles one kind can also handle the other.
         */
        private FloatWindowBean bottom_window;
        private List<FloatWindowBean> float_window;
        /**
         * These settings are held as ints, not booleans. Nothing in this class gives a meaning to
         * particular values, so callers decide how to read 0 and non-zero.
         */
        private int is_dan;
        private int is_emoticon;
        private int is_luck_local;
        private int is_luck_menu;
        private int luck_nums;
        /**
         * A plain string with no parsing or checking here.
         */
        private String lunck_whell;
        /**
         * Three separate slots of the same FavorGift type; each may be null on its own.
         */
        private FavorGift quick_gift;
        private FavorGift quick_gift_b;
        private FavorGift quick_gift_g;
        /**
         * Stored as a bare int; this class fixes no unit or range for it.
         */
        private int time_limit;
        /**
         * A list of strings kept next to treasure_chest_url; this class links the two by name
         * only.
         */
        private List<String> treasure_chest_mark;
        private String treasure_chest_url;

        /**
         * Describes one window entry. Only type is numeric; the image, link, title and anchor_show
         * values are kept as strings.
         */
        public static class FloatWindowBean {
            private String anchor_show;
            private String img_url;
            private String title;
            private int type;
            private String url;

            public String getAnchor_show() {
                return anchor_show;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setAnchor_show(String anchor_show) {
                this.anchor_show = anchor_show;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Describes one quick gift. The id and price are kept as strings, so any sums or
         * comparisons need parsing first.
         */
        public static class FavorGift {
            private String gift_id;
            private String gift_name;
            private String image;
            private String price;
            /**
             * Set to 0 at construction, the same as the int default, so a gift whose time is never
             * set reads 0.
             */
            private int time = 0;

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public int getTime() {
                return time;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        public FloatWindowBean getBottom_window() {
            return bottom_window;
        }

        public List<FloatWindowBean> getFloat_window() {
            return float_window;
        }

        public int getIs_dan() {
            return is_dan;
        }

        public int getIs_emoticon() {
            return is_emoticon;
        }

        public int getIs_luck_local() {
            return is_luck_local;
        }

        public int getIs_luck_menu() {
            return is_luck_menu;
        }

        public int getLuck_nums() {
            return luck_nums;
        }

        public String getLunck_whell() {
            return lunck_whell;
        }

        public FavorGift getQuick_gift() {
            return quick_gift;
        }

        public FavorGift getQuick_gift_b() {
            return quick_gift_b;
        }

        public FavorGift getQuick_gift_g() {
            return quick_gift_g;
        }

        public int getTime_limit() {
            return time_limit;
        }

        public List<String> getTreasure_chest_mark() {
            return treasure_chest_mark;
        }

        public String getTreasure_chest_url() {
            return treasure_chest_url;
        }

        public void setBottom_window(FloatWindowBean bottom_window) {
            this.bottom_window = bottom_window;
        }

        public void setFloat_window(List<FloatWindowBean> float_window) {
            this.float_window = float_window;
        }

        public void setIs_dan(int is_dan) {
            this.is_dan = is_dan;
        }

        public void setIs_emoticon(int is_emoticon) {
            this.is_emoticon = is_emoticon;
        }

        public void setIs_luck_local(int is_luck_local) {
            this.is_luck_local = is_luck_local;
        }

        public void setIs_luck_menu(int is_luck_menu) {
            this.is_luck_menu = is_luck_menu;
        }

        public void setLuck_nums(int luck_nums) {
            this.luck_nums = luck_nums;
        }

        public void setLunck_whell(String lunck_whell) {
            this.lunck_whell = lunck_whell;
        }

        public void setQuick_gift(FavorGift quick_gift) {
            this.quick_gift = quick_gift;
        }

        public void setQuick_gift_b(FavorGift quick_gift_b) {
            this.quick_gift_b = quick_gift_b;
        }

        public void setQuick_gift_g(FavorGift quick_gift_g) {
            this.quick_gift_g = quick_gift_g;
        }

        public void setTime_limit(int time_limit) {
            this.time_limit = time_limit;
        }

        public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
            this.treasure_chest_mark = treasure_chest_mark;
        }

        public void setTreasure_chest_url(String treasure_chest_url) {
            this.treasure_chest_url = treasure_chest_url;
        }
    }

    /**
     * Holds the red-envelope description title and FAQ entries. The Parcel constructor and
     * writeToParcel must keep the same field order: first the title string, then the typed list.
     */
    public static class EnvelopesInfo implements Parcelable{
        private String description_title;
        private List<Description> description_faqs;
        /**
         * Only description_title and description_faqs go through the parcel. An instance rebuilt
         * from a Parcel therefore has price_option unset until setPrice_option is called.
         */
        private List<Integer> price_option;

        /**
         * This is the only declared constructor. It reads the title first and the FAQ list second,
         * matching writeToParcel.
         */
        public EnvelopesInfo(Parcel in) {
            description_title = in.readString();
            // Built with Description.CREATOR, so every entry is read through Description's own
            // Parcel constructor. A list written as null by writeTypedList comes back as null, not
            // as an empty list.
            description_faqs = in.createTypedArrayList(Description.CREATOR);

        }

        public List<Description> getDescription_faqs() {
            return description_faqs;
        }

        public String getDescription_title() {
            return description_title;
        }

        public List<Integer> getPrice_option() {
            return price_option;
        }

        public void setDescription_faqs(List<Description> description_faqs) {
            this.description_faqs = description_faqs;
        }

        public void setDescription_title(String description_title) {
            this.description_title = description_title;
        }

        public void setPrice_option(List<Integer> price_option) {
            this.price_option = price_option;
        }

        /**
         * Writes the same two values, in the same order, that the constructor reads. Adding a
         * field means adding it at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description_title);
            dest.writeTypedList(description_faqs);
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Parcel and Bundle code rebuild an EnvelopesInfo without knowing its constructor;
         * createFromParcel simply hands the Parcel to that constructor.
         */
        public static final Creator<EnvelopesInfo> CREATOR = new Creator<EnvelopesInfo>() {
            @Override
            public EnvelopesInfo createFromParcel(Parcel in) {
                return new EnvelopesInfo(in);
            }

            @Override
            public EnvelopesInfo[] newArray(int size) {
                // Returns an array of the given size whose slots are all null; Parcel fills them
                // in when reading typed arrays.
                return new EnvelopesInfo[size];
            }
        };

        /**
         * One question-and-answer entry. The parcel order is question first, then content, even
         * though the fields are declared the other way around.
         */
        public static class Description implements Parcelable{
            private String content;
            private String question;

            /**
             * Reads question before content. Swapping these two lines would silently swap the
             * texts, because both values are strings.
             */
            public Description(Parcel in) {
                question = in.readString();
                content = in.readString();
            }

            public static final Creator<Description> CREATOR = new Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };

            public String getContent() {
                return content;
            }

            public String getQuestion() {
                return question;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            /**
             * Mirrors the constructor: question then content. A null string is written and read
             * back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(question);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * One first-punch entry made of three strings, carried through a Parcel as name, num and
     * validity, in that order.
     */
    public static class FirstPunchListBean implements Parcelable{

        private String name;
        private String num;
        private String validity;

        /**
         * Reads the three strings in the same order writeToParcel writes them. Since all three are
         * strings, a change in the order would still compile but would mix up the values.
         */
        public FirstPunchListBean(Parcel in) {
            name = in.readString();
            num = in.readString();
            validity = in.readString();
        }

        public static final Creator<FirstPunchListBean> CREATOR = new Creator<FirstPunchListBean>() {
            @Override
            public FirstPunchListBean createFromParcel(Parcel in) {
                return new FirstPunchListBean(in);
            }

            @Override
            public FirstPunchListBean[] newArray(int size) {
                return new FirstPunchListBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getValidity() {
            return validity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        /**
         * Keep this write order in step with the constructor above; a null value is written and
         * read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(num);
            dest.writeString(validity);
        }

        @Override
        public int describeContents() {
            return 0;
        }


    }
}
