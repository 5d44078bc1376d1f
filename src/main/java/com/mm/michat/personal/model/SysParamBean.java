/*
 * Models one large server response of settings, menus and lists: Gson fills it from JSON by
 * matching each @SerializedName key, and it can also cross Android component boundaries as a
 * Parcelable. Each nested static class mirrors one JSON sub-object and has its own Parcelable
 * pair. Its writeToParcel emits fields in a fixed order, its Parcel constructor reads them back in
 * that same order, and a static CREATOR lets Android rebuild instances. The top-level
 * writeToParcel hands nested objects and lists to those writers through writeParcelable and
 * writeTypedList, and the top-level Parcel constructor mirrors it step for step, so the writers
 * and readers must stay in step across the whole tree.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Top-level bean. Because it has a public no-arg constructor, Gson creates the instance through it
 * before setting fields, so initializers such as config = new SystemConfigBean() and appid = ""
 * keep their values when the JSON omits those keys.
 */
public class SysParamBean implements Parcelable {
    /**
     * Private and bound to JSON key "errno"; it is still the first value written to the parcel and
     * the first read back, so it survives a round trip.
     */
    @SerializedName("errno")
    private int errno;
    @SerializedName("upgrade")
    public Upgrade upgrade;
    /**
     * Starts as a fresh SystemConfigBean, so after a JSON parse without a "config" key this field
     * holds an object rather than null. The Parcel constructor replaces it with whatever
     * readParcelable returns, and that is null only if null was written.
     */
    @SerializedName("config")
    public SystemConfigBean config = new SystemConfigBean();
    @SerializedName("defaultmessage")
    public DefaultmessageInfo defaultmessage;
    @SerializedName("nearlist")
    public List<NearlistBean> nearlist;

    /**
     * The three menu lists share MenuBean, so one JSON shape serves hallmenu, rankmenu and
     * messagemenu; each list is parceled with writeTypedList and rebuilt with MenuBean.CREATOR.
     */
    @SerializedName("hallmenu")
    public List<MenuBean> hallmenu;
    @SerializedName("rankmenu")
    public List<MenuBean> rankmenu;
    @SerializedName("messagemenu")
    public List<MenuBean> messagemenu;

    @SerializedName("reportlist")
    public List<String> reportlist;

    @SerializedName("label")
    public Label label;

    /**
     * Declared as ArrayList rather than List; createTypedArrayList returns an ArrayList, so the
     * Parcel constructor can assign its result here directly.
     */
    @SerializedName("bottom_menulist")
    public ArrayList<BottomMenuBean> bottomMenuList;

    @SerializedName("livemenu")
    public List<NearlistBean> livemenu;

    /**
     * new_livemenu and blind_menu share the NewLiveListBean entry type and are parceled one after
     * the other.
     */
    @SerializedName("new_livemenu")
    public List<NewLiveListBean> new_livemenu;

    @SerializedName("blind_menu")
    public List<NewLiveListBean> blind_menu;

    @SerializedName("livingmenu")
    public LiveRankListBean livingmenu;

    /**
     * appid, key and zego_init_domain_name default to empty strings. writeString and readString
     * carry a null value as null, so after a round trip each holds exactly what was written.
     */
    @SerializedName("appid")
    public String appid = "";

    @SerializedName("key")
    public String key = "";

    @SerializedName("zego_init_domain_name")
    public String zego_init_domain_name = "";

    /**
     * An int, so a missing JSON key leaves 0; it is parceled with writeInt between
     * zego_init_domain_name and search_label.
     */
    @SerializedName("trends_unread_num")
    public int trends_unread_num = 0;

    @SerializedName("search_label")
    public List<SearchLableBean> search_label;

    @SerializedName("search_params")
    public List<BeanCommonStringKeyValue> search_params;

    @SerializedName("search_age")
    public SearchAgeBean search_age;

    @SerializedName("quick_message")
    public QuickSpeedMessage quick_message;

    /**
     * Both refresh values stay 0 when the JSON omits them and are written as two consecutive ints,
     * the list value before the room value.
     */
    @SerializedName("live_list_refresh_time")
    public int live_list_refresh_time;

    @SerializedName("live_room_refresh_time")
    public int live_room_refresh_time;
    @SerializedName("shortvideomenu")
    public List<NearlistBean> shortvideolist;

    @SerializedName("seng_gift_num")
    public List<ChooseGiftCountBean> seng_gift_num;

    /**
     * Reuses MenuBean.SecondMenu directly as the element type, and is declared as ArrayList to
     * match what createTypedArrayList returns.
     */
    @SerializedName("nearlist_second_menu")
    public ArrayList<MenuBean.SecondMenu> nearlist_second_menu;

    @SerializedName("dating_beauty")
    public DatingBeauty dating_beauty;

    @SerializedName("room_menu")
    public List<RoomMenu> room_menu;

    /**
     * An int from JSON, 0 when absent; it is the second-to-last value in the parcel, just before
     * password.
     */
    @SerializedName("nearlist_second_auto_time")
    public int nearlist_second_auto_time;


    /**
     * Three strings parceled in the order gift_count, gift_mean, type. Because all three are
     * strings, reading them in another order would not fail; it would just move values between
     * fields.
     */
    public static class ChooseGiftCountBean implements Parcelable {
        @SerializedName("gift_count")
        public String gift_count;
        @SerializedName("gift_mean")
        public String gift_mean;
        @SerializedName("type")
        public String type;

        /**
         * Returns 0 because no field holds a file descriptor; every describeContents in this file
         * returns 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gift_count);
            dest.writeString(this.gift_mean);
            dest.writeString(this.type);
        }

        /**
         * The no-arg constructor is used when Gson parses JSON or when code builds an entry by
         * hand; the Parcel constructor below is the only other way to create one.
         */
        public ChooseGiftCountBean() {
        }

        public ChooseGiftCountBean(Parcel in) {
            this.gift_count = in.readString();
            this.gift_mean = in.readString();
            this.type = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild an instance from a parcel, and the
         * outer constructor passes it to createTypedArrayList to rebuild seng_gift_num.
         */
        public static final Parcelable.Creator<ChooseGiftCountBean> CREATOR = new Parcelable.Creator<ChooseGiftCountBean>() {
            @Override
            public ChooseGiftCountBean createFromParcel(Parcel source) {
                return new ChooseGiftCountBean(source);
            }

            @Override
            public ChooseGiftCountBean[] newArray(int size) {
                return new ChooseGiftCountBean[size];
            }
        };
    }

    /**
     * Entry type for new_livemenu and blind_menu. adheight is a String here, unlike the int
     * adheight in LiveRankListBean's entries, so Gson accepts either a JSON string or a number for
     * it.
     */
    public static class NewLiveListBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("mainadurl")
        public String mainadurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("url")
        public String url;
        @SerializedName("type")
        public String type;
        /**
         * The only int in this bean; it is written last with writeInt and read last with readInt,
         * after six strings.
         */
        @SerializedName("show_ad")
        public int show_ad;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is key, title, mainadurl, adheight, url, type, show_ad; the Parcel
         * constructor below reads the same seven values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.title);
            dest.writeString(this.mainadurl);
            dest.writeString(this.adheight);
            dest.writeString(this.url);
            dest.writeString(this.type);
            dest.writeInt(this.show_ad);
        }

        public NewLiveListBean() {
        }

        public NewLiveListBean(Parcel in) {
            this.key = in.readString();
            this.title = in.readString();
            this.mainadurl = in.readString();
            this.adheight = in.readString();
            this.url = in.readString();
            this.type = in.readString();
            this.show_ad = in.readInt();
        }

        public static final Parcelable.Creator<NewLiveListBean> CREATOR = new Parcelable.Creator<NewLiveListBean>() {
            @Override
            public NewLiveListBean createFromParcel(Parcel source) {
                return new NewLiveListBean(source);
            }

            @Override
            public NewLiveListBean[] newArray(int size) {
                return new NewLiveListBean[size];
            }
        };
    }

    /**
     * Groups two ranked lists from JSON key livingmenu. Its parcel form is the anchor list
     * followed by the user list, each stored as a typed list.
     */
    public static class LiveRankListBean implements Parcelable {

        @SerializedName("anchor_ranklist")
        public List<AuchorListBean> anchor_ranklist;

        @SerializedName("user_ranklist")
        public List<UserRankListBean> user_ranklist;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the list size and then each element through that element's
            // writeToParcel, or -1 when the list is null; createTypedArrayList turns -1 back into
            // null and 0 into an empty list.
            dest.writeTypedList(this.anchor_ranklist);
            dest.writeTypedList(this.user_ranklist);
        }

        public LiveRankListBean() {
        }

        /**
         * Reads in the order writeToParcel wrote. The CREATOR passed decides the element type, and
         * both nested types have the same five-field layout. Swapping these two lines would
         * therefore build user entries from anchor data with no error.
         */
        public LiveRankListBean(Parcel in) {
            this.anchor_ranklist = in.createTypedArrayList(AuchorListBean.CREATOR);
            this.user_ranklist = in.createTypedArrayList(UserRankListBean.CREATOR);
        }

        public static final Creator<LiveRankListBean> CREATOR = new Creator<LiveRankListBean>() {
            @Override
            public LiveRankListBean createFromParcel(Parcel source) {
                return new LiveRankListBean(source);
            }

            @Override
            public LiveRankListBean[] newArray(int size) {
                return new LiveRankListBean[size];
            }
        };

        /**
         * Same five fields and the same parcel layout as AuchorListBean, kept as a separate type
         * with its own CREATOR for user_ranklist.
         */
        public static class UserRankListBean implements Parcelable {
            @SerializedName("mainadurl")
            public String mainadurl;
            /**
             * An int here, so Gson needs the JSON value to be a number or a numeric string. It is
             * parceled with writeInt between two strings.
             */
            @SerializedName("adheight")
            public int adheight;
            @SerializedName("title")
            public String title;
            @SerializedName("key")
            public String key;
            @SerializedName("type")
            public String type;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mainadurl);
                dest.writeInt(this.adheight);
                dest.writeString(this.title);
                dest.writeString(this.key);
                dest.writeString(this.type);
            }

            public UserRankListBean() {
            }

            public UserRankListBean(Parcel in) {
                this.mainadurl = in.readString();
                this.adheight = in.readInt();
                this.title = in.readString();
                this.key = in.readString();
                this.type = in.readString();
            }

            public static final Parcelable.Creator<UserRankListBean> CREATOR = new Parcelable.Creator<UserRankListBean>() {
                @Override
                public UserRankListBean createFromParcel(Parcel source) {
                    return new UserRankListBean(source);
                }

                @Override
                public UserRankListBean[] newArray(int size) {
                    return new UserRankListBean[size];
                }
            };
        }

        /**
         * Entry type of anchor_ranklist. Its field layout and parcel order, mainadurl, adheight,
         * title, key, type, mirror UserRankListBean.
         */
        public static class AuchorListBean implements Parcelable {
            @SerializedName("mainadurl")
            public String mainadurl;
            @SerializedName("adheight")
            public int adheight;
            @SerializedName("title")
            public String title;
            @SerializedName("key")
            public String key;
            @SerializedName("type")
            public String type;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mainadurl);
                dest.writeInt(this.adheight);
                dest.writeString(this.title);
                dest.writeString(this.key);
                dest.writeString(this.type);
            }

            public AuchorListBean() {
            }

            public AuchorListBean(Parcel in) {
                this.mainadurl = in.readString();
                this.adheight = in.readInt();
                this.title = in.readString();
                this.key = in.readString();
                this.type = in.readString();
            }

            public static final Parcelable.Creator<AuchorListBean> CREATOR = new Parcelable.Creator<AuchorListBean>() {
                @Override
                public AuchorListBean createFromParcel(Parcel source) {
                    return new AuchorListBean(source);
                }

                @Override
                public AuchorListBean[] newArray(int size) {
                    return new AuchorListBean[size];
                }
            };
        }
    }

    /**
     * Key and name pair for search_label, parceled key first, then name.
     */
    public static class SearchLableBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("name")
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.name);
        }

        public SearchLableBean() {
        }

        public SearchLableBean(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<SearchLableBean> CREATOR = new Parcelable.Creator<SearchLableBean>() {
            @Override
            public SearchLableBean createFromParcel(Parcel source) {
                return new SearchLableBean(source);
            }

            @Override
            public SearchLableBean[] newArray(int size) {
                return new SearchLableBean[size];
            }
        };
    }

    /**
     * Age bounds are held as the strings min and max, exactly as the JSON gives them; nothing here
     * parses them or compares min with max.
     */
    public static class SearchAgeBean implements Parcelable {
        @SerializedName("min")
        public String min;
        @SerializedName("max")
        public String max;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.min);
            dest.writeString(this.max);
        }

        public SearchAgeBean() {
        }

        public SearchAgeBean(Parcel in) {
            this.min = in.readString();
            this.max = in.readString();
        }

        public static final Parcelable.Creator<SearchAgeBean> CREATOR = new Parcelable.Creator<SearchAgeBean>() {
            @Override
            public SearchAgeBean createFromParcel(Parcel source) {
                return new SearchAgeBean(source);
            }

            @Override
            public SearchAgeBean[] newArray(int size) {
                return new SearchAgeBean[size];
            }
        };
    }

    /**
     * Has only the Parcel constructor and no no-arg one, so Gson must create it without calling a
     * constructor; no field here has an initializer that this would skip.
     */
    public static class QuickSpeedMessage implements Parcelable {
        @SerializedName("age_range")
        public String age_range;
        /**
         * JSON key "long" binds to show_time; look for "long" when tracing this value from the
         * payload.
         */
        @SerializedName("long")
        public int show_time;
        @SerializedName("title")
        public String title;
        @SerializedName("icon_text")
        public String icon_text;
        @SerializedName("icon_head")
        public String icon_head;
        /**
         * Gson fills these two string maps, but neither writeToParcel nor the Parcel constructor
         * touches them, so an instance rebuilt from a parcel holds null in both.
         */
        @SerializedName("inclination")
        public HashMap<String, String> inclination;
        @SerializedName("user_num")
        public HashMap<String, String> user_num;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five values in the order age_range, show_time, title, icon_text, icon_head; the
         * constructor below reads the same five in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.age_range);
            dest.writeInt(this.show_time);
            dest.writeString(this.title);
            dest.writeString(this.icon_text);
            dest.writeString(this.icon_head);
        }

        public QuickSpeedMessage(Parcel in) {
            this.age_range = in.readString();
            this.show_time = in.readInt();
            this.title = in.readString();
            this.icon_text = in.readString();
            this.icon_head = in.readString();
        }

        public static final Parcelable.Creator<QuickSpeedMessage> CREATOR = new Parcelable.Creator<QuickSpeedMessage>() {
            @Override
            public QuickSpeedMessage createFromParcel(Parcel source) {
                return new QuickSpeedMessage(source);
            }

            @Override
            public QuickSpeedMessage[] newArray(int size) {
                return new QuickSpeedMessage[size];
            }
        };
    }

    /**
     * Two string lists, hi_message and refuse_message, written with writeStringList and rebuilt
     * with createStringArrayList, which returns an ArrayList, or null when null was written.
     */
    public static class DefaultmessageInfo implements Parcelable {
        @SerializedName("hi_message")
        public List<String> hi_message;
        @SerializedName("refuse_message")
        public List<String> refuse_message;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.hi_message);
            dest.writeStringList(this.refuse_message);
        }

        public DefaultmessageInfo() {
        }

        public DefaultmessageInfo(Parcel in) {
            this.hi_message = in.createStringArrayList();
            this.refuse_message = in.createStringArrayList();
        }

        public static final Parcelable.Creator<DefaultmessageInfo> CREATOR = new Parcelable.Creator<DefaultmessageInfo>() {
            @Override
            public DefaultmessageInfo createFromParcel(Parcel source) {
                return new DefaultmessageInfo(source);
            }

            @Override
            public DefaultmessageInfo[] newArray(int size) {
                return new DefaultmessageInfo[size];
            }
        };
    }

    /**
     * Menu entry shared by hallmenu, rankmenu and messagemenu. Besides four strings it nests two
     * child lists, summenu and second_menu, each parceled through its child type's CREATOR.
     */
    public static class MenuBean implements Parcelable {
        @SerializedName("titlename")
        public String titlename;
        @SerializedName("adurl")
        public String adurl;
        /**
         * Kept as a String, as in NewLiveListBean, so JSON may send it either quoted or as a
         * number.
         */
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("type")
        public String type;

        @SerializedName("summenu")
        public List<SumMenu> summenu;
        @SerializedName("second_menu")
        public List<SecondMenu> second_menu;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.titlename);
            dest.writeString(this.adurl);
            dest.writeString(this.adheight);
            dest.writeString(this.type);
            // Child lists go after the four strings. The constructor reads summenu with
            // SumMenu.CREATOR and then second_menu with SecondMenu.CREATOR, so the order here must
            // match.
            dest.writeTypedList(this.summenu);
            dest.writeTypedList(this.second_menu);
        }

        public MenuBean() {
        }

        public MenuBean(Parcel in) {
            this.titlename = in.readString();
            this.adurl = in.readString();
            this.adheight = in.readString();
            this.type = in.readString();
            this.summenu = in.createTypedArrayList(SumMenu.CREATOR);
            this.second_menu = in.createTypedArrayList(SecondMenu.CREATOR);
        }

        public static final Parcelable.Creator<MenuBean> CREATOR = new Parcelable.Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel source) {
                return new MenuBean(source);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        /**
         * Eleven string fields, also used for the outer nearlist_second_menu. All are written with
         * writeString and read back with readString in declaration order; since every field is a
         * string, a mismatch in order shifts values silently instead of failing.
         */
        public static class SecondMenu implements Parcelable {

            @SerializedName("title")
            public String title;
            @SerializedName("tip")
            public String tip;
            @SerializedName("icon")
            public String icon;
            @SerializedName("key")
            public String key;
            @SerializedName("color")
            public String color;
            @SerializedName("temp")
            public String temp;
            @SerializedName("right_name")
            public String right_name;
            @SerializedName("right_url")
            public String right_url;
            @SerializedName("red_dot")
            public String red_dot;
            @SerializedName("icon_arr")
            public String icon_arr;
            @SerializedName("title_color")
            public String title_color;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is title, tip, icon, key, color, temp, right_name, right_url, red_dot,
             * icon_arr, title_color; any new field must be appended at the same point here and in
             * the constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.tip);
                dest.writeString(this.icon);
                dest.writeString(this.key);
                dest.writeString(this.color);
                dest.writeString(this.temp);
                dest.writeString(this.right_name);
                dest.writeString(this.right_url);
                dest.writeString(this.red_dot);
                dest.writeString(this.icon_arr);
                dest.writeString(this.title_color);
            }

            public SecondMenu() {
            }

            public SecondMenu(Parcel in) {
                this.title = in.readString();
                this.tip = in.readString();
                this.icon = in.readString();
                this.key = in.readString();
                this.color = in.readString();
                this.temp = in.readString();
                this.right_name = in.readString();
                this.right_url = in.readString();
                this.red_dot = in.readString();
                this.icon_arr = in.readString();
                this.title_color = in.readString();
            }

            public static final Parcelable.Creator<SecondMenu> CREATOR = new Parcelable.Creator<SecondMenu>() {
                @Override
                public SecondMenu createFromParcel(Parcel source) {
                    return new SecondMenu(source);
                }

                @Override
                public SecondMenu[] newArray(int size) {
                    return new SecondMenu[size];
                }
            };
        }

        /**
         * Smallest child of MenuBean: name, type and icon, parceled in that order.
         */
        public static class SumMenu implements Parcelable {
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public String type;
            @SerializedName("icon")
            public String icon;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeString(this.icon);
            }

            public SumMenu() {
            }

            public SumMenu(Parcel in) {
                this.name = in.readString();
                this.type = in.readString();
                this.icon = in.readString();
            }

            public static final Parcelable.Creator<SumMenu> CREATOR = new Parcelable.Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel source) {
                    return new SumMenu(source);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };
        }
    }

    /**
     * Two string lists bound to JSON keys girl and boy; girl is written and read first.
     */
    public static class Label implements Parcelable {
        @SerializedName("girl")
        public List<String> girl;
        @SerializedName("boy")
        public List<String> boy;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.girl);
            dest.writeStringList(this.boy);
        }

        public Label() {
        }

        public Label(Parcel in) {
            this.girl = in.createStringArrayList();
            this.boy = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel source) {
                return new Label(source);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }

    /**
     * Key and name pair for room_menu. Here describeContents sits after CREATOR; where members sit
     * in the class has no effect on parceling, only the order of writes and reads does.
     */
    public static class RoomMenu implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("name")
        public String name;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.name);
        }

        public RoomMenu() {
        }

        public RoomMenu(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<RoomMenu> CREATOR = new Parcelable.Creator<RoomMenu>() {
            @Override
            public RoomMenu createFromParcel(Parcel source) {
                return new RoomMenu(source);
            }

            @Override
            public RoomMenu[] newArray(int size) {
                return new RoomMenu[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Twelve strings in three groups of four, bitrate, height, width and level, one group
     * unprefixed, one with user_ and one with blind_. Nothing here converts them to numbers.
     */
    public static class DatingBeauty implements Parcelable{
        @SerializedName("bitrate")
        public String bitrate;
        @SerializedName("height")
        public String height;
        @SerializedName("width")
        public String width;
        @SerializedName("level")
        public String level;
        @SerializedName("user_bitrate")
        public String user_bitrate;
        @SerializedName("user_height")
        public String user_height;
        @SerializedName("user_width")
        public String user_width;
        @SerializedName("user_level")
        public String user_level;
        @SerializedName("blind_bitrate")
        public String blind_bitrate;
        @SerializedName("blind_height")
        public String blind_height;
        @SerializedName("blind_width")
        public String blind_width;
        @SerializedName("blind_level")
        public String blind_level;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the unprefixed group, then user_, then blind_, each as bitrate, height, width,
         * level; the Parcel constructor follows the same twelve steps.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bitrate);
            dest.writeString(this.height);
            dest.writeString(this.width);
            dest.writeString(this.level);
            dest.writeString(this.user_bitrate);
            dest.writeString(this.user_height);
            dest.writeString(this.user_width);
            dest.writeString(this.user_level);
            dest.writeString(this.blind_bitrate);
            dest.writeString(this.blind_height);
            dest.writeString(this.blind_width);
            dest.writeString(this.blind_level);
        }

        public DatingBeauty() {
        }

        public DatingBeauty(Parcel in) {
            this.bitrate = in.readString();
            this.height = in.readString();
            this.width = in.readString();
            this.level = in.readString();
            this.user_bitrate = in.readString();
            this.user_height = in.readString();
            this.user_width = in.readString();
            this.user_level = in.readString();
            this.blind_bitrate = in.readString();
            this.blind_height = in.readString();
            this.blind_width = in.readString();
            this.blind_level = in.readString();
        }

        public static final Parcelable.Creator<DatingBeauty> CREATOR = new Parcelable.Creator<DatingBeauty>() {
            @Override
            public DatingBeauty createFromParcel(Parcel source) {
                return new DatingBeauty(source);
            }

            @Override
            public DatingBeauty[] newArray(int size) {
                return new DatingBeauty[size];
            }
        };
    }

    /**
     * Declared after the nested classes but bound and parceled like the other fields. It defaults
     * to an empty string and is the last value written and read in the parcel.
     */
    @SerializedName("password")
    public String password = "";
    /**
     * Runs the field initializers above, giving config a fresh SystemConfigBean and empty strings
     * for appid, key, zego_init_domain_name and password. Gson relies on this constructor when
     * parsing.
     */
    public SysParamBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 32 values in a fixed order, and the Parcel constructor reads them back one for one.
     * The order is not declaration order: errno comes first and config is written before upgrade.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errno);
        // writeParcelable stores the object's class name and then its contents, or a null marker.
        // That is why each matching readParcelable passes a class loader able to find the target
        // class.
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.upgrade, flags);
        dest.writeParcelable(this.defaultmessage, flags);
        // An empty list round-trips as an empty ArrayList and a null list as null, because
        // writeTypedList records -1 for null and createTypedArrayList maps it back.
        dest.writeTypedList(this.nearlist);
        dest.writeTypedList(this.hallmenu);
        dest.writeTypedList(this.rankmenu);
        dest.writeTypedList(this.messagemenu);
        // Plain string list; it is rebuilt with createStringArrayList, which yields an ArrayList
        // or null.
        dest.writeStringList(this.reportlist);
        dest.writeParcelable(this.label, flags);
        dest.writeTypedList(this.bottomMenuList);
        dest.writeTypedList(this.livemenu);
        dest.writeTypedList(this.new_livemenu);
        dest.writeTypedList(this.blind_menu);
        dest.writeParcelable(this.livingmenu, flags);
        // Three strings, then an int. writeString accepts null, and readString returns it as null.
        dest.writeString(this.appid);
        dest.writeString(this.key);
        dest.writeString(this.zego_init_domain_name);
        dest.writeInt(this.trends_unread_num);
        dest.writeTypedList(this.search_label);
        dest.writeTypedList(this.search_params);
        dest.writeParcelable(this.search_age, flags);
        dest.writeParcelable(this.quick_message, flags);
        dest.writeInt(this.live_list_refresh_time);
        dest.writeInt(this.live_room_refresh_time);
        dest.writeTypedList(this.shortvideolist);
        dest.writeTypedList(this.seng_gift_num);
        // Each element is written by MenuBean.SecondMenu's own writeToParcel, and the constructor
        // rebuilds it with SecondMenu.CREATOR.
        dest.writeTypedList(this.nearlist_second_menu);
        dest.writeParcelable(this.dating_beauty, flags);
        dest.writeTypedList(this.room_menu);
        dest.writeInt(this.nearlist_second_auto_time);
        // Last value in the parcel; a new top-level field must be appended at the same position
        // here and in the Parcel constructor.
        dest.writeString(this.password);
    }

    /**
     * Rebuilds an instance in exactly the order writeToParcel wrote it. Field initializers run
     * first, and each read then overwrites one field. A reader that skips or swaps a step makes
     * every later read pick up another field's data; reading key before appid, for example, would
     * swap those two strings.
     */
    public SysParamBean(Parcel in) {
        this.errno = in.readInt();
        // May return null if null was written, which replaces the SystemConfigBean from the
        // initializer.
        this.config = in.readParcelable(SystemConfigBean.class.getClassLoader());
        this.upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        this.defaultmessage = in.readParcelable(DefaultmessageInfo.class.getClassLoader());
        // NearlistBean.CREATOR serves nearlist, livemenu and shortvideolist, which all hold
        // NearlistBean entries.
        this.nearlist = in.createTypedArrayList(NearlistBean.CREATOR);
        this.hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.rankmenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.reportlist = in.createStringArrayList();
        this.label = in.readParcelable(Label.class.getClassLoader());
        this.bottomMenuList = in.createTypedArrayList(BottomMenuBean.CREATOR);
        this.livemenu = in.createTypedArrayList(NearlistBean.CREATOR);
        this.new_livemenu = in.createTypedArrayList(NewLiveListBean.CREATOR);
        this.blind_menu = in.createTypedArrayList(NewLiveListBean.CREATOR);
        this.livingmenu = in.readParcelable(LiveRankListBean.class.getClassLoader());
        this.appid = in.readString();
        this.key = in.readString();
        this.zego_init_domain_name = in.readString();
        this.trends_unread_num = in.readInt();
        this.search_label = in.createTypedArrayList(SearchLableBean.CREATOR);
        // search_params uses the CREATOR of BeanCommonStringKeyValue from the common entity
        // package, so that class's parcel layout must match what writeTypedList stored.
        this.search_params = in.createTypedArrayList(BeanCommonStringKeyValue.CREATOR);
        this.search_age = in.readParcelable(SearchAgeBean.class.getClassLoader());
        this.quick_message = in.readParcelable(QuickSpeedMessage.class.getClassLoader());
        this.live_list_refresh_time = in.readInt();
        this.live_room_refresh_time = in.readInt();
        this.shortvideolist = in.createTypedArrayList(NearlistBean.CREATOR);
        this.seng_gift_num = in.createTypedArrayList(ChooseGiftCountBean.CREATOR);
        this.nearlist_second_menu = in.createTypedArrayList(MenuBean.SecondMenu.CREATOR);
        this.dating_beauty = in.readParcelable(DatingBeauty.class.getClassLoader());
        this.room_menu = in.createTypedArrayList(RoomMenu.CREATOR);
        this.nearlist_second_auto_time = in.readInt();
        this.password = in.readString();
    }

    /**
     * Android calls createFromParcel when it unparcels a SysParamBean, such as from an Intent
     * extra or a Bundle, and newArray when it needs a typed array of them.
     */
    public static final Parcelable.Creator<SysParamBean> CREATOR = new Parcelable.Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel source) {
            return new SysParamBean(source);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };
}
