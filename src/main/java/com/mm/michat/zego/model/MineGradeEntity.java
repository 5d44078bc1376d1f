/*
 * Holds a two-level response: an envelope with content, errno and a DataBeanX payload, and inside
 * the payload a user's level, experience figures, identity fields and three nested groups. The
 * groups are an explanation with a list of level ranges, a promotion block with a list of titled
 * entries, and a list of per-level privileges. Every class is a mutable holder with the implicit
 * no-argument constructor and plain getters and setters. Nothing validates, converts or copies, so
 * values come back exactly as set and stay null or zero until set.
 */
package com.mm.michat.zego.model;

import java.util.List;

/**
 * content and data are independent of each other, and getData returns null until setData is
 * called, so callers must check it before reading any nested field.
 */
public class MineGradeEntity {
    private String content;
    private DataBeanX data;
    /**
     * errno is an int and is 0 when never set, so this field alone cannot tell an unset code from
     * an explicit 0.
     */
    private int errno;

    public String getContent() {
        return content;
    }

    public DataBeanX getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Payload for one user. Experience figures are split across types: exp and exp_per are Strings
     * while upgrade_exp is an int, so any arithmetic that mixes them must parse the strings first,
     * and that parse fails on null or non-numeric text.
     */
    public static class DataBeanX {
        private String level;
        private String exp;
        private String exp_per;
        private String next_level_privilege;
        private int upgrade_exp;
        private LevelExplainBean level_explain;
        private LevelPromoteBean level_promote;
        private String nickname;
        private String usernum;
        private String smallheadpho;
        /**
         * setLevel_privilege stores the given list reference and getLevel_privilege hands back
         * that same reference, so changes made through either side show up on the other.
         */
        private List<LevelPrivilegeBean> level_privilege;

        public String getExp() {
            return exp;
        }

        public String getExp_per() {
            return exp_per;
        }

        public String getLevel() {
            return level;
        }

        public LevelExplainBean getLevel_explain() {
            return level_explain;
        }

        public List<LevelPrivilegeBean> getLevel_privilege() {
            return level_privilege;
        }

        public LevelPromoteBean getLevel_promote() {
            return level_promote;
        }

        public String getNext_level_privilege() {
            return next_level_privilege;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public int getUpgrade_exp() {
            return upgrade_exp;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public void setExp_per(String exp_per) {
            this.exp_per = exp_per;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevel_explain(LevelExplainBean level_explain) {
            this.level_explain = level_explain;
        }

        public void setLevel_privilege(List<LevelPrivilegeBean> level_privilege) {
            this.level_privilege = level_privilege;
        }

        public void setLevel_promote(LevelPromoteBean level_promote) {
            this.level_promote = level_promote;
        }

        public void setNext_level_privilege(String next_level_privilege) {
            this.next_level_privilege = next_level_privilege;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSmallheadpho(String smallheadpho) {
            this.smallheadpho = smallheadpho;
        }

        public void setUpgrade_exp(int upgrade_exp) {
            this.upgrade_exp = upgrade_exp;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        /**
         * Pairs title and explain text with level_type, a list of level ranges that stays null
         * until set.
         */
        public static class LevelExplainBean {
            private String title;
            private String explain;
            private List<LevelTypeBean> level_type;

            public String getExplain() {
                return explain;
            }

            public List<LevelTypeBean> getLevel_type() {
                return level_type;
            }

            public String getTitle() {
                return title;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public void setLevel_type(List<LevelTypeBean> level_type) {
                this.level_type = level_type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Each entry keeps its bounds as Strings in level_min and level_max, and nothing here
             * checks that min is not above max or that ranges in the list do not overlap. Matching
             * level 7 against min "5" and max "9" must parse both bounds and compare them as
             * numbers, because compared as text "10" sorts before "9".
             */
            public static class LevelTypeBean {
                private String level_min;
                private String level_max;
                private String explain;

                public String getExplain() {
                    return explain;
                }

                public String getLevel_max() {
                    return level_max;
                }

                public String getLevel_min() {
                    return level_min;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public void setLevel_max(String level_max) {
                    this.level_max = level_max;
                }

                public void setLevel_min(String level_min) {
                    this.level_min = level_min;
                }
            }
        }

        /**
         * Its data list uses the DataBean nested here, a separate type from the other DataBean
         * classes in this package, so code outside this class has to name it
         * LevelPromoteBean.DataBean.
         */
        public static class LevelPromoteBean {
            private String explain;
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public String getExplain() {
                return explain;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public static class DataBean {
                private String title;
                private String explain;
                private String img;

                public String getExplain() {
                    return explain;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * One privilege entry. Its level is a String like DataBeanX.level, so pairing a privilege
         * with the user's level is a text comparison unless both values are parsed. img and icon,
         * and explain and privilege_explain, are four separate fields with no link between them in
         * this code.
         */
        public static class LevelPrivilegeBean {
            private String level;
            private String title;
            private String explain;
            private String img;
            private String icon;
            private String privilege_explain;

            public String getExplain() {
                return explain;
            }

            public String getIcon() {
                return icon;
            }

            public String getImg() {
                return img;
            }

            public String getLevel() {
                return level;
            }

            public String getPrivilege_explain() {
                return privilege_explain;
            }

            public String getTitle() {
                return title;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setPrivilege_explain(String privilege_explain) {
                this.privilege_explain = privilege_explain;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
