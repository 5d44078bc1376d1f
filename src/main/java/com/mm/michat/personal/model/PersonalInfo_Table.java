/*
 * Maps one locally stored profile record, PersonalInfo, to the SQLite table `PersonalInfo` through
 * the DBFlow ModelAdapter contract, so the library can create the table, insert, update, delete,
 * check for and read back rows. The table has 56 columns, and they appear in the same order in
 * ALL_COLUMN_PROPERTIES, in the insert and update SQL, in each bind method and in loadFromCursor.
 * The position of a column in the SQL strings must match the index its value is bound to. The
 * primary key is userid, not id, so exists, getPrimaryConditionClause, delete and the WHERE part
 * of update all match rows by userid. Every column is TEXT except id and anchor_status, which are
 * INTEGER.
 */
package com.mm.michat.personal.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify 自己的信息
 */
public final class PersonalInfo_Table extends ModelAdapter<PersonalInfo> {
  /* 自己的id */
  public static final Property<Long> id = new Property<>(PersonalInfo.class, "id");
  /* 自己的用户ID */
  public static final Property<String> userid = new Property<>(PersonalInfo.class, "userid");
  /* 自己的用户Sig */
  public static final Property<String> usersig = new Property<>(PersonalInfo.class, "usersig");
  /* 自己的用户usernum */
  public static final Property<String> usernum = new Property<>(PersonalInfo.class, "usernum");
  /* 自己的昵称 */
  public static final Property<String> nickname = new Property<>(PersonalInfo.class, "nickname");
  /* 自己的生日 */
  public static final Property<String> birthday = new Property<>(PersonalInfo.class, "birthday");
  /* 自己的备忘录 */
  public static final Property<String> memoText = new Property<>(PersonalInfo.class, "memoText");
  /* 自己的备忘录声音 */
  public static final Property<String> memoSound = new Property<>(PersonalInfo.class, "memoSound");
  /* 自己的备忘录声音内容是否新更新 */
  public static final Property<String> memosound_is_new = new Property<>(PersonalInfo.class, "memosound_is_new");
  /* 自己的年龄 */
  public static final Property<String> age = new Property<>(PersonalInfo.class, "age");
  /* 自己的地区 */
  public static final Property<String> area = new Property<>(PersonalInfo.class, "area");
  /* 自己的兴趣 */
  public static final Property<String> interest = new Property<>(PersonalInfo.class, "interest");
  /* 自己的工作 */
  public static final Property<String> work = new Property<>(PersonalInfo.class, "work");
  /* 自己的身高 */
  public static final Property<String> height = new Property<>(PersonalInfo.class, "height");
  /**
   * Bound as a String at insert and update position 15 and stored in a TEXT column, like its
   * neighbours.
   */
  public static final Property<String> wc = new Property<>(PersonalInfo.class, "wc");
  /* 自己的头像 */
  public static final Property<String> headpho = new Property<>(PersonalInfo.class, "headpho");
  /* 自己的背景url */
  public static final Property<String> pretty_bg_url = new Property<>(PersonalInfo.class, "pretty_bg_url");
  /* 自己的子弹图片url */
  public static final Property<String> pretty_bullet_url = new Property<>(PersonalInfo.class, "pretty_bullet_url");
  /* 自己的子弹特效svga url */
  public static final Property<String> pretty_bullet_url_svga = new Property<>(PersonalInfo.class, "pretty_bullet_url_svga");
  /* 自己的聊天文字color */
  public static final Property<String> pretty_chat_text_color = new Property<>(PersonalInfo.class, "pretty_chat_text_color");
  /* 自己的用户进入背景图片url */
  public static final Property<String> pretty_list_bg_user_in = new Property<>(PersonalInfo.class, "pretty_list_bg_user_in");
  /* 自己的用户进入文字color */
  public static final Property<String> pretty_list_color_user_in = new Property<>(PersonalInfo.class, "pretty_list_color_user_in");
  /* 自己的消息发送背景图片url */
  public static final Property<String> pretty_list_bg_msg_out = new Property<>(PersonalInfo.class, "pretty_list_bg_msg_out");
  /* 自己的消息发送文字color */
  public static final Property<String> pretty_list_color_msg_out = new Property<>(PersonalInfo.class, "pretty_list_color_msg_out");
  /* 自己的遮罩层图片url */
  public static final Property<String> pretty_mask_url = new Property<>(PersonalInfo.class, "pretty_mask_url");
  /* 自己的中头像 */
  public static final Property<String> midleheadpho = new Property<>(PersonalInfo.class, "midleheadpho");
  /* 自己的小头像 */
  public static final Property<String> smallheadpho = new Property<>(PersonalInfo.class, "smallheadpho");
  /* 自己的视频地址 */
  public static final Property<String> videourl = new Property<>(PersonalInfo.class, "videourl");
  /**
   * Bound as a String at position 29; like the other String fields it may be null, and
   * bindStringOrNull then writes SQL NULL.
   */
  public static final Property<String> verify = new Property<>(PersonalInfo.class, "verify");
  /* 自己的检查头像 */
  public static final Property<String> checkHeadpho = new Property<>(PersonalInfo.class, "checkHeadpho");
  /* 自己的检查视频 */
  public static final Property<String> checkvideourl = new Property<>(PersonalInfo.class, "checkvideourl");
  /* 自己的是否可以视频 */
  public static final Property<String> canvideo = new Property<>(PersonalInfo.class, "canvideo");
  /* 自己的是否可以语音 */
  public static final Property<String> canvoice = new Property<>(PersonalInfo.class, "canvoice");
  /* 自己的视频价格 */
  public static final Property<String> videoprice = new Property<>(PersonalInfo.class, "videoprice");
  /* 自己的声音价格 */
  public static final Property<String> soundprice = new Property<>(PersonalInfo.class, "soundprice");
  /* 自己的评价 */
  public static final Property<String> assess = new Property<>(PersonalInfo.class, "assess");
  /* 自己的plutevalue */
  public static final Property<String> plutevalue = new Property<>(PersonalInfo.class, "plutevalue");
  /* 自己的charmvalue */
  public static final Property<String> charmvalue = new Property<>(PersonalInfo.class, "charmvalue");
  /* 自己的最小声音价格 */
  public static final Property<String> minsoundprice = new Property<>(PersonalInfo.class, "minsoundprice");
  /* 自己的最大声音价格 */
  public static final Property<String> maxsoundprice = new Property<>(PersonalInfo.class, "maxsoundprice");
  /* 自己的最小视频价格 */
  public static final Property<String> minvideoprice = new Property<>(PersonalInfo.class, "minvideoprice");
  /* 自己的最大视频价格 */
  public static final Property<String> maxvideoprice = new Property<>(PersonalInfo.class, "maxvideoprice");
  /* 自己的价格说明 */
  public static final Property<String> pricedesc = new Property<>(PersonalInfo.class, "pricedesc");
  /* 自己的备忘录时间 */
  public static final Property<String> memomemotime = new Property<>(PersonalInfo.class, "memomemotime");
  /**
   * The fields from here through is_certified have no descriptions of their own; each is a String
   * field stored in a TEXT column and passed through unchanged by every bind and load method in
   * this adapter.
   */
  public static final Property<String> rechargemoney = new Property<>(PersonalInfo.class, "rechargemoney");
  public static final Property<String> rechargemoneydesc = new Property<>(PersonalInfo.class, "rechargemoneydesc");
  public static final Property<String> earnedmoney = new Property<>(PersonalInfo.class, "earnedmoney");
  public static final Property<String> earnedmoneydesc = new Property<>(PersonalInfo.class, "earnedmoneydesc");
  public static final Property<String> bind_qq_nickname = new Property<>(PersonalInfo.class, "bind_qq_nickname");
  public static final Property<String> bind_wx_nickname = new Property<>(PersonalInfo.class, "bind_wx_nickname");
  public static final Property<String> label = new Property<>(PersonalInfo.class, "label");
  public static final Property<String> likelabel = new Property<>(PersonalInfo.class, "likelabel");
  /**
   * Although the name reads like a flag, this column is TEXT and the field is a String, so any
   * yes/no value is stored and compared as text, not as 0/1.
   */
  public static final Property<String> is_certified = new Property<>(PersonalInfo.class, "is_certified");
  /**
   * 主播身份标识
   */
  public static final Property<Integer> anchor_status = new Property<>(PersonalInfo.class, "anchor_status");
  /**
   * 绑定手机号码
   */
  public static final Property<String> bind_phonenumber = new Property<>(PersonalInfo.class, "bind_phonenumber");
  /**
   * 直播分辨率
   */
  public static final Property<String> live_resolution = new Property<>(PersonalInfo.class, "live_resolution");
  /**
   * Lists the 56 properties in the same order as the insert and update placeholders, so position n
   * in this array is column n in those statements. A new column must be added here, in
   * getProperty, in each bind method, in loadFromCursor and in all SQL strings at the same
   * position, or values shift into the wrong columns. The array is public and shared, so writing
   * into it changes it for every user.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userid,usersig,usernum,nickname,birthday,memoText,memoSound,memosound_is_new,age,area,interest,work,height,wc,headpho,pretty_bg_url,pretty_bullet_url,pretty_bullet_url_svga,pretty_chat_text_color,pretty_list_bg_user_in,pretty_list_color_user_in,pretty_list_bg_msg_out,pretty_list_color_msg_out,pretty_mask_url,midleheadpho,smallheadpho,videourl,verify,checkHeadpho,checkvideourl,canvideo,canvoice,videoprice,soundprice,assess,plutevalue,charmvalue,minsoundprice,maxsoundprice,minvideoprice,maxvideoprice,pricedesc,memomemotime,rechargemoney,rechargemoneydesc,earnedmoney,earnedmoneydesc,bind_qq_nickname,bind_wx_nickname,label,likelabel,is_certified,anchor_status,bind_phonenumber,live_resolution};

  /**
   * Receives the database definition that owns this table and hands it to ModelAdapter; this
   * adapter keeps no state of its own beyond the static properties.
   */
  public PersonalInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the shared static array itself rather than a copy.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Tells DBFlow which model class this adapter reads and writes, so queries built from
   * PersonalInfo.class are routed here.
   */
  @Override
  public final Class<PersonalInfo> getModelClass() {
    return PersonalInfo.class;
  }

  /**
   * Resolves a column name to its Property by comparing it against backtick-quoted literals, so a
   * raw name like nickname and an already quoted `nickname` both resolve to the same property.
   */
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first makes the plain and quoted forms of a name compare equal; without it, a plain
    // name would reach no case and end in the exception below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The match is an exact, case-sensitive string switch, so "Nickname" or "NICKNAME" does not
    // match "`nickname`" and falls to the default branch.
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userid`": {
        return userid;
      }
      case "`usersig`": {
        return usersig;
      }
      case "`usernum`": {
        return usernum;
      }
      case "`nickname`": {
        return nickname;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`memoText`": {
        return memoText;
      }
      case "`memoSound`": {
        return memoSound;
      }
      case "`memosound_is_new`": {
        return memosound_is_new;
      }
      case "`age`": {
        return age;
      }
      case "`area`": {
        return area;
      }
      case "`interest`": {
        return interest;
      }
      case "`work`": {
        return work;
      }
      case "`height`": {
        return height;
      }
      case "`wc`": {
        return wc;
      }
      case "`headpho`": {
        return headpho;
      }
      case "`pretty_bg_url`": {
        return pretty_bg_url;
      }
      case "`pretty_bullet_url`": {
        return pretty_bullet_url;
      }
      case "`pretty_bullet_url_svga`": {
        return pretty_bullet_url_svga;
      }
      case "`pretty_chat_text_color`": {
        return pretty_chat_text_color;
      }
      case "`pretty_list_bg_user_in`": {
        return pretty_list_bg_user_in;
      }
      case "`pretty_list_color_user_in`": {
        return pretty_list_color_user_in;
      }
      case "`pretty_list_bg_msg_out`": {
        return pretty_list_bg_msg_out;
      }
      case "`pretty_list_color_msg_out`": {
        return pretty_list_color_msg_out;
      }
      case "`pretty_mask_url`": {
        return pretty_mask_url;
      }
      case "`midleheadpho`": {
        return midleheadpho;
      }
      case "`smallheadpho`": {
        return smallheadpho;
      }
      case "`videourl`": {
        return videourl;
      }
      case "`verify`": {
        return verify;
      }
      case "`checkHeadpho`": {
        return checkHeadpho;
      }
      case "`checkvideourl`": {
        return checkvideourl;
      }
      case "`canvideo`": {
        return canvideo;
      }
      case "`canvoice`": {
        return canvoice;
      }
      case "`videoprice`": {
        return videoprice;
      }
      case "`soundprice`": {
        return soundprice;
      }
      case "`assess`": {
        return assess;
      }
      case "`plutevalue`": {
        return plutevalue;
      }
      case "`charmvalue`": {
        return charmvalue;
      }
      case "`minsoundprice`": {
        return minsoundprice;
      }
      case "`maxsoundprice`": {
        return maxsoundprice;
      }
      case "`minvideoprice`": {
        return minvideoprice;
      }
      case "`maxvideoprice`": {
        return maxvideoprice;
      }
      case "`pricedesc`": {
        return pricedesc;
      }
      case "`memomemotime`": {
        return memomemotime;
      }
      case "`rechargemoney`": {
        return rechargemoney;
      }
      case "`rechargemoneydesc`": {
        return rechargemoneydesc;
      }
      case "`earnedmoney`": {
        return earnedmoney;
      }
      case "`earnedmoneydesc`": {
        return earnedmoneydesc;
      }
      case "`bind_qq_nickname`": {
        return bind_qq_nickname;
      }
      case "`bind_wx_nickname`": {
        return bind_wx_nickname;
      }
      case "`label`": {
        return label;
      }
      case "`likelabel`": {
        return likelabel;
      }
      case "`is_certified`": {
        return is_certified;
      }
      case "`anchor_status`": {
        return anchor_status;
      }
      case "`bind_phonenumber`": {
        return bind_phonenumber;
      }
      case "`live_resolution`": {
        return live_resolution;
      }
      // Any name not listed above, including an empty string or a column from another table, fails
      // fast here instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery with the model's userid, the primary
   * key; no other field affects which row is deleted.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalInfo model) {
    // A null userid is bound as SQL NULL, and since `userid`=NULL is never true in SQL, such a
    // delete removes no row.
    statement.bindStringOrNull(1, model.userid);
  }

  /**
   * Binds all 56 columns in order starting after the offset start, so column k goes to placeholder
   * k + start. With start 0, id lands at 1 and live_resolution at 56, matching
   * getCompiledStatementQuery; with start 2 they land at 3 and 58.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalInfo model,
      int start) {
    // id uses bindLong with no null variant, because the column is INTEGER and the field is read
    // as a long; it is not the primary key, so equal ids on different rows are accepted.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.userid);
    statement.bindStringOrNull(3 + start, model.usersig);
    statement.bindStringOrNull(4 + start, model.usernum);
    statement.bindStringOrNull(5 + start, model.nickname);
    statement.bindStringOrNull(6 + start, model.birthday);
    statement.bindStringOrNull(7 + start, model.memoText);
    statement.bindStringOrNull(8 + start, model.memoSound);
    // Stored as text like every String field; any yes/no meaning is kept in the string value
    // itself.
    statement.bindStringOrNull(9 + start, model.memosound_is_new);
    statement.bindStringOrNull(10 + start, model.age);
    statement.bindStringOrNull(11 + start, model.area);
    statement.bindStringOrNull(12 + start, model.interest);
    statement.bindStringOrNull(13 + start, model.work);
    // Stored as TEXT, so sorting or comparing heights in SQL is done character by character: "9"
    // sorts after "175".
    statement.bindStringOrNull(14 + start, model.height);
    statement.bindStringOrNull(15 + start, model.wc);
    statement.bindStringOrNull(16 + start, model.headpho);
    statement.bindStringOrNull(17 + start, model.pretty_bg_url);
    statement.bindStringOrNull(18 + start, model.pretty_bullet_url);
    statement.bindStringOrNull(19 + start, model.pretty_bullet_url_svga);
    statement.bindStringOrNull(20 + start, model.pretty_chat_text_color);
    statement.bindStringOrNull(21 + start, model.pretty_list_bg_user_in);
    statement.bindStringOrNull(22 + start, model.pretty_list_color_user_in);
    statement.bindStringOrNull(23 + start, model.pretty_list_bg_msg_out);
    statement.bindStringOrNull(24 + start, model.pretty_list_color_msg_out);
    statement.bindStringOrNull(25 + start, model.pretty_mask_url);
    statement.bindStringOrNull(26 + start, model.midleheadpho);
    statement.bindStringOrNull(27 + start, model.smallheadpho);
    statement.bindStringOrNull(28 + start, model.videourl);
    statement.bindStringOrNull(29 + start, model.verify);
    statement.bindStringOrNull(30 + start, model.checkHeadpho);
    statement.bindStringOrNull(31 + start, model.checkvideourl);
    statement.bindStringOrNull(32 + start, model.canvideo);
    statement.bindStringOrNull(33 + start, model.canvoice);
    // Prices are TEXT too; a query such as videoprice > '100' compares strings, so '20' counts as
    // greater than '100' because '2' sorts after '1'.
    statement.bindStringOrNull(34 + start, model.videoprice);
    statement.bindStringOrNull(35 + start, model.soundprice);
    statement.bindStringOrNull(36 + start, model.assess);
    statement.bindStringOrNull(37 + start, model.plutevalue);
    statement.bindStringOrNull(38 + start, model.charmvalue);
    statement.bindStringOrNull(39 + start, model.minsoundprice);
    statement.bindStringOrNull(40 + start, model.maxsoundprice);
    statement.bindStringOrNull(41 + start, model.minvideoprice);
    statement.bindStringOrNull(42 + start, model.maxvideoprice);
    statement.bindStringOrNull(43 + start, model.pricedesc);
    statement.bindStringOrNull(44 + start, model.memomemotime);
    statement.bindStringOrNull(45 + start, model.rechargemoney);
    statement.bindStringOrNull(46 + start, model.rechargemoneydesc);
    statement.bindStringOrNull(47 + start, model.earnedmoney);
    statement.bindStringOrNull(48 + start, model.earnedmoneydesc);
    statement.bindStringOrNull(49 + start, model.bind_qq_nickname);
    statement.bindStringOrNull(50 + start, model.bind_wx_nickname);
    statement.bindStringOrNull(51 + start, model.label);
    statement.bindStringOrNull(52 + start, model.likelabel);
    statement.bindStringOrNull(53 + start, model.is_certified);
    // anchor_status is the one integer column besides id, so it is bound with bindLong at position
    // 54 rather than as a string.
    statement.bindLong(54 + start, model.anchor_status);
    statement.bindStringOrNull(55 + start, model.bind_phonenumber);
    // Last insert binding; position 56 + start must match the last ? in the insert SQL, or the
    // statement fails on a count mismatch.
    statement.bindStringOrNull(56 + start, model.live_resolution);
  }

  /**
   * Builds a ContentValues map with one entry per column for insert paths that take a map instead
   * of a compiled statement; the same 56 columns are written.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PersonalInfo model) {
    // Keys carry backticks so they match the quoted identifiers used in the table SQL; a key
    // without them names the same column but is spelled differently from the rest of this adapter.
    values.put("`id`", model.id);
    values.put("`userid`", model.userid);
    values.put("`usersig`", model.usersig);
    values.put("`usernum`", model.usernum);
    values.put("`nickname`", model.nickname);
    values.put("`birthday`", model.birthday);
    values.put("`memoText`", model.memoText);
    values.put("`memoSound`", model.memoSound);
    values.put("`memosound_is_new`", model.memosound_is_new);
    values.put("`age`", model.age);
    values.put("`area`", model.area);
    values.put("`interest`", model.interest);
    values.put("`work`", model.work);
    values.put("`height`", model.height);
    values.put("`wc`", model.wc);
    values.put("`headpho`", model.headpho);
    values.put("`pretty_bg_url`", model.pretty_bg_url);
    values.put("`pretty_bullet_url`", model.pretty_bullet_url);
    values.put("`pretty_bullet_url_svga`", model.pretty_bullet_url_svga);
    values.put("`pretty_chat_text_color`", model.pretty_chat_text_color);
    values.put("`pretty_list_bg_user_in`", model.pretty_list_bg_user_in);
    values.put("`pretty_list_color_user_in`", model.pretty_list_color_user_in);
    values.put("`pretty_list_bg_msg_out`", model.pretty_list_bg_msg_out);
    values.put("`pretty_list_color_msg_out`", model.pretty_list_color_msg_out);
    values.put("`pretty_mask_url`", model.pretty_mask_url);
    values.put("`midleheadpho`", model.midleheadpho);
    values.put("`smallheadpho`", model.smallheadpho);
    values.put("`videourl`", model.videourl);
    values.put("`verify`", model.verify);
    values.put("`checkHeadpho`", model.checkHeadpho);
    values.put("`checkvideourl`", model.checkvideourl);
    values.put("`canvideo`", model.canvideo);
    values.put("`canvoice`", model.canvoice);
    values.put("`videoprice`", model.videoprice);
    values.put("`soundprice`", model.soundprice);
    values.put("`assess`", model.assess);
    values.put("`plutevalue`", model.plutevalue);
    values.put("`charmvalue`", model.charmvalue);
    values.put("`minsoundprice`", model.minsoundprice);
    values.put("`maxsoundprice`", model.maxsoundprice);
    values.put("`minvideoprice`", model.minvideoprice);
    values.put("`maxvideoprice`", model.maxvideoprice);
    values.put("`pricedesc`", model.pricedesc);
    values.put("`memomemotime`", model.memomemotime);
    values.put("`rechargemoney`", model.rechargemoney);
    values.put("`rechargemoneydesc`", model.rechargemoneydesc);
    values.put("`earnedmoney`", model.earnedmoney);
    values.put("`earnedmoneydesc`", model.earnedmoneydesc);
    values.put("`bind_qq_nickname`", model.bind_qq_nickname);
    values.put("`bind_wx_nickname`", model.bind_wx_nickname);
    values.put("`label`", model.label);
    values.put("`likelabel`", model.likelabel);
    values.put("`is_certified`", model.is_certified);
    // Put as an integer value, matching the INTEGER column type, while every other field except id
    // is put as a String.
    values.put("`anchor_status`", model.anchor_status);
    values.put("`bind_phonenumber`", model.bind_phonenumber);
    values.put("`live_resolution`", model.live_resolution);
  }

  /**
   * Fills getUpdateStatementQuery: placeholders 1 to 56 receive the new value of every column in
   * the same order as the insert, and placeholder 57 receives userid for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalInfo model) {
    // Update binds with no offset, unlike bindToInsertStatement, because the update SQL always
    // starts its SET list at placeholder 1.
    statement.bindLong(1, model.id);
    // userid is written into the SET list as well as the WHERE clause, so the key column is
    // rewritten with its current value on each update.
    statement.bindStringOrNull(2, model.userid);
    statement.bindStringOrNull(3, model.usersig);
    statement.bindStringOrNull(4, model.usernum);
    statement.bindStringOrNull(5, model.nickname);
    statement.bindStringOrNull(6, model.birthday);
    statement.bindStringOrNull(7, model.memoText);
    statement.bindStringOrNull(8, model.memoSound);
    statement.bindStringOrNull(9, model.memosound_is_new);
    statement.bindStringOrNull(10, model.age);
    statement.bindStringOrNull(11, model.area);
    statement.bindStringOrNull(12, model.interest);
    statement.bindStringOrNull(13, model.work);
    statement.bindStringOrNull(14, model.height);
    statement.bindStringOrNull(15, model.wc);
    statement.bindStringOrNull(16, model.headpho);
    statement.bindStringOrNull(17, model.pretty_bg_url);
    statement.bindStringOrNull(18, model.pretty_bullet_url);
    statement.bindStringOrNull(19, model.pretty_bullet_url_svga);
    statement.bindStringOrNull(20, model.pretty_chat_text_color);
    statement.bindStringOrNull(21, model.pretty_list_bg_user_in);
    statement.bindStringOrNull(22, model.pretty_list_color_user_in);
    statement.bindStringOrNull(23, model.pretty_list_bg_msg_out);
    statement.bindStringOrNull(24, model.pretty_list_color_msg_out);
    statement.bindStringOrNull(25, model.pretty_mask_url);
    statement.bindStringOrNull(26, model.midleheadpho);
    statement.bindStringOrNull(27, model.smallheadpho);
    statement.bindStringOrNull(28, model.videourl);
    statement.bindStringOrNull(29, model.verify);
    statement.bindStringOrNull(30, model.checkHeadpho);
    statement.bindStringOrNull(31, model.checkvideourl);
    statement.bindStringOrNull(32, model.canvideo);
    statement.bindStringOrNull(33, model.canvoice);
    statement.bindStringOrNull(34, model.videoprice);
    statement.bindStringOrNull(35, model.soundprice);
    statement.bindStringOrNull(36, model.assess);
    statement.bindStringOrNull(37, model.plutevalue);
    statement.bindStringOrNull(38, model.charmvalue);
    statement.bindStringOrNull(39, model.minsoundprice);
    statement.bindStringOrNull(40, model.maxsoundprice);
    statement.bindStringOrNull(41, model.minvideoprice);
    statement.bindStringOrNull(42, model.maxvideoprice);
    statement.bindStringOrNull(43, model.pricedesc);
    statement.bindStringOrNull(44, model.memomemotime);
    statement.bindStringOrNull(45, model.rechargemoney);
    statement.bindStringOrNull(46, model.rechargemoneydesc);
    statement.bindStringOrNull(47, model.earnedmoney);
    statement.bindStringOrNull(48, model.earnedmoneydesc);
    statement.bindStringOrNull(49, model.bind_qq_nickname);
    statement.bindStringOrNull(50, model.bind_wx_nickname);
    statement.bindStringOrNull(51, model.label);
    statement.bindStringOrNull(52, model.likelabel);
    statement.bindStringOrNull(53, model.is_certified);
    statement.bindLong(54, model.anchor_status);
    statement.bindStringOrNull(55, model.bind_phonenumber);
    statement.bindStringOrNull(56, model.live_resolution);
    // The WHERE key comes from the same model.userid as placeholder 2, so an update always targets
    // the row whose userid equals the model's current value. For example, a model loaded with
    // userid "a" and then changed to "b" updates the row with userid "b", and the "a" row is left
    // as it was.
    statement.bindStringOrNull(57, model.userid);
  }

  /**
   * Answers whether a row with the model's userid is already stored, by running SELECT COUNT(*)
   * with the primary-key clause and reporting whether that query returned data.
   */
  @Override
  public final boolean exists(PersonalInfo model, DatabaseWrapper wrapper) {
    // Runs on the wrapper passed in, so the check sees the same connection or transaction the
    // caller is writing through.
    return SQLite.selectCountOf()
    .from(PersonalInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the WHERE condition that identifies this model's row; because userid is the sole
   * primary key, only that one field appears in it.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalInfo model) {
    // A fresh group is created on each call, so conditions from one model never carry over into
    // the clause for another.
    OperatorGroup clause = OperatorGroup.clause();
    // Uses the value the model holds right now, so a userid changed after loading points the
    // clause at a different row.
    clause.and(userid.eq(model.userid));
    return clause;
  }

  /**
   * Copies the current cursor row into an existing model, field by field, looking each column up
   * by its unquoted name. The OrDefault getters give a default value, null for strings and zero
   * for numbers, instead of failing when a column is missing or NULL. So a cursor that selected
   * only some columns still fills the model, and every column it lacks is reset to that default.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalInfo model) {
    // id is read as a long, so a NULL id comes back as 0, not null.
    model.id = cursor.getLongOrDefault("id");
    // userid is the key used by every later update, delete and exists check on this model, so a
    // missing userid in the cursor leaves the model without a usable key.
    model.userid = cursor.getStringOrDefault("userid");
    model.usersig = cursor.getStringOrDefault("usersig");
    model.usernum = cursor.getStringOrDefault("usernum");
    model.nickname = cursor.getStringOrDefault("nickname");
    model.birthday = cursor.getStringOrDefault("birthday");
    model.memoText = cursor.getStringOrDefault("memoText");
    model.memoSound = cursor.getStringOrDefault("memoSound");
    model.memosound_is_new = cursor.getStringOrDefault("memosound_is_new");
    model.age = cursor.getStringOrDefault("age");
    model.area = cursor.getStringOrDefault("area");
    model.interest = cursor.getStringOrDefault("interest");
    model.work = cursor.getStringOrDefault("work");
    model.height = cursor.getStringOrDefault("height");
    model.wc = cursor.getStringOrDefault("wc");
    model.headpho = cursor.getStringOrDefault("headpho");
    model.pretty_bg_url = cursor.getStringOrDefault("pretty_bg_url");
    model.pretty_bullet_url = cursor.getStringOrDefault("pretty_bullet_url");
    model.pretty_bullet_url_svga = cursor.getStringOrDefault("pretty_bullet_url_svga");
    model.pretty_chat_text_color = cursor.getStringOrDefault("pretty_chat_text_color");
    model.pretty_list_bg_user_in = cursor.getStringOrDefault("pretty_list_bg_user_in");
    model.pretty_list_color_user_in = cursor.getStringOrDefault("pretty_list_color_user_in");
    model.pretty_list_bg_msg_out = cursor.getStringOrDefault("pretty_list_bg_msg_out");
    model.pretty_list_color_msg_out = cursor.getStringOrDefault("pretty_list_color_msg_out");
    model.pretty_mask_url = cursor.getStringOrDefault("pretty_mask_url");
    model.midleheadpho = cursor.getStringOrDefault("midleheadpho");
    model.smallheadpho = cursor.getStringOrDefault("smallheadpho");
    model.videourl = cursor.getStringOrDefault("videourl");
    model.verify = cursor.getStringOrDefault("verify");
    model.checkHeadpho = cursor.getStringOrDefault("checkHeadpho");
    model.checkvideourl = cursor.getStringOrDefault("checkvideourl");
    model.canvideo = cursor.getStringOrDefault("canvideo");
    model.canvoice = cursor.getStringOrDefault("canvoice");
    model.videoprice = cursor.getStringOrDefault("videoprice");
    model.soundprice = cursor.getStringOrDefault("soundprice");
    model.assess = cursor.getStringOrDefault("assess");
    model.plutevalue = cursor.getStringOrDefault("plutevalue");
    model.charmvalue = cursor.getStringOrDefault("charmvalue");
    model.minsoundprice = cursor.getStringOrDefault("minsoundprice");
    model.maxsoundprice = cursor.getStringOrDefault("maxsoundprice");
    model.minvideoprice = cursor.getStringOrDefault("minvideoprice");
    model.maxvideoprice = cursor.getStringOrDefault("maxvideoprice");
    model.pricedesc = cursor.getStringOrDefault("pricedesc");
    model.memomemotime = cursor.getStringOrDefault("memomemotime");
    model.rechargemoney = cursor.getStringOrDefault("rechargemoney");
    model.rechargemoneydesc = cursor.getStringOrDefault("rechargemoneydesc");
    model.earnedmoney = cursor.getStringOrDefault("earnedmoney");
    model.earnedmoneydesc = cursor.getStringOrDefault("earnedmoneydesc");
    model.bind_qq_nickname = cursor.getStringOrDefault("bind_qq_nickname");
    model.bind_wx_nickname = cursor.getStringOrDefault("bind_wx_nickname");
    model.label = cursor.getStringOrDefault("label");
    model.likelabel = cursor.getStringOrDefault("likelabel");
    model.is_certified = cursor.getStringOrDefault("is_certified");
    // Read as an int to match the INTEGER column; a NULL anchor_status comes back as 0, the same
    // value a stored 0 would give.
    model.anchor_status = cursor.getIntOrDefault("anchor_status");
    model.bind_phonenumber = cursor.getStringOrDefault("bind_phonenumber");
    // Last column read; loadFromCursor covers the same 56 columns the bind methods write, so a
    // value saved and reloaded comes back in the same field.
    model.live_resolution = cursor.getStringOrDefault("live_resolution");
  }

  /**
   * Supplies the blank PersonalInfo that loadFromCursor fills; it needs a no-argument constructor
   * on the model.
   */
  @Override
  public final PersonalInfo newInstance() {
    return new PersonalInfo();
  }

  /**
   * The insert SQL has 56 columns and 56 placeholders, in the order of ALL_COLUMN_PROPERTIES. It
   * is a plain INSERT with no conflict clause, so inserting a second row with a userid already
   * present breaks the PRIMARY KEY rule and SQLite aborts that statement; exists can be checked
   * first to choose between update and insert.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PersonalInfo`(`id`,`userid`,`usersig`,`usernum`,`nickname`,`birthday`,`memoText`,`memoSound`,`memosound_is_new`,`age`,`area`,`interest`,`work`,`height`,`wc`,`headpho`,`pretty_bg_url`,`pretty_bullet_url`,`pretty_bullet_url_svga`,`pretty_chat_text_color`,`pretty_list_bg_user_in`,`pretty_list_color_user_in`,`pretty_list_bg_msg_out`,`pretty_list_color_msg_out`,`pretty_mask_url`,`midleheadpho`,`smallheadpho`,`videourl`,`verify`,`checkHeadpho`,`checkvideourl`,`canvideo`,`canvoice`,`videoprice`,`soundprice`,`assess`,`plutevalue`,`charmvalue`,`minsoundprice`,`maxsoundprice`,`minvideoprice`,`maxvideoprice`,`pricedesc`,`memomemotime`,`rechargemoney`,`rechargemoneydesc`,`earnedmoney`,`earnedmoneydesc`,`bind_qq_nickname`,`bind_wx_nickname`,`label`,`likelabel`,`is_certified`,`anchor_status`,`bind_phonenumber`,`live_resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Creates the table only when it does not yet exist; with IF NOT EXISTS, a column added to this
   * string does nothing on a device whose table was already created, and that table keeps its old
   * column list.
   */
  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`userid`) makes userid unique, while id is an ordinary INTEGER column with no
    // key and no automatic numbering.
    return "CREATE TABLE IF NOT EXISTS `PersonalInfo`(`id` INTEGER, `userid` TEXT, `usersig` TEXT, `usernum` TEXT, `nickname` TEXT, `birthday` TEXT, `memoText` TEXT, `memoSound` TEXT, `memosound_is_new` TEXT, `age` TEXT, `area` TEXT, `interest` TEXT, `work` TEXT, `height` TEXT, `wc` TEXT, `headpho` TEXT, `pretty_bg_url` TEXT, `pretty_bullet_url` TEXT, `pretty_bullet_url_svga` TEXT, `pretty_chat_text_color` TEXT, `pretty_list_bg_user_in` TEXT, `pretty_list_color_user_in` TEXT, `pretty_list_bg_msg_out` TEXT, `pretty_list_color_msg_out` TEXT, `pretty_mask_url` TEXT, `midleheadpho` TEXT, `smallheadpho` TEXT, `videourl` TEXT, `verify` TEXT, `checkHeadpho` TEXT, `checkvideourl` TEXT, `canvideo` TEXT, `canvoice` TEXT, `videoprice` TEXT, `soundprice` TEXT, `assess` TEXT, `plutevalue` TEXT, `charmvalue` TEXT, `minsoundprice` TEXT, `maxsoundprice` TEXT, `minvideoprice` TEXT, `maxvideoprice` TEXT, `pricedesc` TEXT, `memomemotime` TEXT, `rechargemoney` TEXT, `rechargemoneydesc` TEXT, `earnedmoney` TEXT, `earnedmoneydesc` TEXT, `bind_qq_nickname` TEXT, `bind_wx_nickname` TEXT, `label` TEXT, `likelabel` TEXT, `is_certified` TEXT, `anchor_status` INTEGER, `bind_phonenumber` TEXT, `live_resolution` TEXT, PRIMARY KEY(`userid`))";
  }

  /**
   * Sets all 56 columns from placeholders 1 to 56 and selects the row with placeholder 57, the
   * layout that bindToUpdateStatement fills.
   */
  @Override
  public final String getUpdateStatementQuery() {
    // Since every column is listed, an update overwrites every stored value, and a field that is
    // null on the model becomes NULL in the row.
    return "UPDATE `PersonalInfo` SET `id`=?,`userid`=?,`usersig`=?,`usernum`=?,`nickname`=?,`birthday`=?,`memoText`=?,`memoSound`=?,`memosound_is_new`=?,`age`=?,`area`=?,`interest`=?,`work`=?,`height`=?,`wc`=?,`headpho`=?,`pretty_bg_url`=?,`pretty_bullet_url`=?,`pretty_bullet_url_svga`=?,`pretty_chat_text_color`=?,`pretty_list_bg_user_in`=?,`pretty_list_color_user_in`=?,`pretty_list_bg_msg_out`=?,`pretty_list_color_msg_out`=?,`pretty_mask_url`=?,`midleheadpho`=?,`smallheadpho`=?,`videourl`=?,`verify`=?,`checkHeadpho`=?,`checkvideourl`=?,`canvideo`=?,`canvoice`=?,`videoprice`=?,`soundprice`=?,`assess`=?,`plutevalue`=?,`charmvalue`=?,`minsoundprice`=?,`maxsoundprice`=?,`minvideoprice`=?,`maxvideoprice`=?,`pricedesc`=?,`memomemotime`=?,`rechargemoney`=?,`rechargemoneydesc`=?,`earnedmoney`=?,`earnedmoneydesc`=?,`bind_qq_nickname`=?,`bind_wx_nickname`=?,`label`=?,`likelabel`=?,`is_certified`=?,`anchor_status`=?,`bind_phonenumber`=?,`live_resolution`=? WHERE `userid`=?";
  }

  /**
   * Removes the row with the bound userid; bindToDeleteStatement fills its only placeholder.
   */
  @Override
  public final String getDeleteStatementQuery() {
    // The condition holds for at most one row, since userid is the primary key.
    return "DELETE FROM `PersonalInfo` WHERE `userid`=?";
  }

  /**
   * Returns the table name already quoted in backticks, in the same form used in the SQL strings
   * above.
   */
  @Override
  public final String getTableName() {
    return "`PersonalInfo`";
  }
}
