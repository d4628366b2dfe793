/*
 * Mutable holder for the account's profile values, all kept as strings, including the gender and
 * education codes and the birth month and day. Values are set one at a time through the setters,
 * with no shared state and no required order.
 */
package com.youdao.ydaccount.profile;

/**
 * The account's profile as the account module keeps it. User copies its own profile in field by
 * field.
 */
public class BaseProfile {
    /**
     * Every field starts null until its setter is called.
     */
    private String nickname;
    private String genderCode;
    private String birthMonth;
    private String birthDay;
    private String educationCode;
    private String school;
    private String occupation;
    private String introduction;
    private String avatar;
    private String province;
    private String lv1city;
    private String focus;

    /**
     * Setters store the argument as given, null included, with no parsing or range check.
     */
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setGenderCode(String genderCode) { this.genderCode = genderCode; }
    public void setBirthMonth(String birthMonth) { this.birthMonth = birthMonth; }
    public void setBirthDay(String birthDay) { this.birthDay = birthDay; }
    public void setEducationCode(String educationCode) { this.educationCode = educationCode; }
    public void setSchool(String school) { this.school = school; }
    public void setOccupation(String occupation) { this.occupation = occupation; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setProvince(String province) { this.province = province; }
    public void setLv1city(String lv1city) { this.lv1city = lv1city; }
    public void setFocus(String focus) { this.focus = focus; }
}
