/*
 * A serializable chat record holding its jid, account, name, type, site fields, counters, dates
 * and status flags, all as nullable objects. Identity rests on jid alone: equals and hashCode
 * ignore every other field. The flag helpers treat a null Boolean as false, and isGroupChat checks
 * type against the group constant. The constants list the string values used for type, siteType
 * and siteIcon.
 */
package jp.co.prirevia.joindatabase.model;

import java.io.Serializable;
import java.util.Date;

public class Chat implements Serializable {

    /**
     * Values for type; only the group value makes isGroupChat true, and null or any other value
     * counts as not group.
     */
    public static final String CHAT_TYPE_DIRECT = "chat";
    public static final String CHAT_TYPE_GROUP = "groupchat";

    /**
     * siteType is stored as a string, "1" or "0", and nothing in this class compares against these
     * values.
     */
    public static final String SITE_TYPE_INTERNAL = "1";
    public static final String SITE_TYPE_EXTERNAL = "0";

    /**
     * siteIcon uses the same string encoding, and likewise nothing here compares against these
     * values.
     */
    public static final String SITE_ICON_STREAMING = "1";
    public static final String SITE_ICON_GROUP_SITE = "0";

    /**
     * Null until assigned.
     */
    public Long id;

    public String jid;

    public String account;

    public String name;

    public String type;

    /**
     * Three states (true, false, null), and isMuted reads null as false.
     */
    public Boolean mute;

    public String siteType;

    public String siteIcon;

    public String tenantId;

    /**
     * Counters are nullable Longs; null is not turned into zero anywhere here.
     */
    public Long messageCount;

    public Long unreadCount;

    public Long lastEnteredMessageCount;

    public Long lastEnteredMessageId;

    public Date lastEnteredMessageDate;

    public String avatarUrl;

    public Date updateAt;

    public Boolean invitation;

    public Boolean left;

    /**
     * Leaves every field null.
     */
    public Chat() {
    }

    public Chat(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field in declaration order; callers must pass arguments in that order.
     */
    public Chat(Long id, String jid, String account, String name, String type, Boolean mute, String siteType, String siteIcon, String tenantId, Long messageCount, Long unreadCount, Long lastEnteredMessageCount, Long lastEnteredMessageId, Date lastEnteredMessageDate, String avatarUrl, Date updateAt, Boolean invitation, Boolean left) {
        this.id = id;
        this.jid = jid;
        this.account = account;
        this.name = name;
        this.type = type;
        this.mute = mute;
        this.siteType = siteType;
        this.siteIcon = siteIcon;
        this.tenantId = tenantId;
        this.messageCount = messageCount;
        this.unreadCount = unreadCount;
        this.lastEnteredMessageCount = lastEnteredMessageCount;
        this.lastEnteredMessageId = lastEnteredMessageId;
        this.lastEnteredMessageDate = lastEnteredMessageDate;
        this.avatarUrl = avatarUrl;
        this.updateAt = updateAt;
        this.invitation = invitation;
        this.left = left;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJid() {
        return this.jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getMute() {
        return this.mute;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public String getSiteType() {
        return this.siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getSiteIcon() {
        return this.siteIcon;
    }

    public void setSiteIcon(String siteIcon) {
        this.siteIcon = siteIcon;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Long getMessageCount() {
        return this.messageCount;
    }

    public void setMessageCount(Long messageCount) {
        this.messageCount = messageCount;
    }

    public Long getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(Long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getLastEnteredMessageCount() {
        return this.lastEnteredMessageCount;
    }

    public void setLastEnteredMessageCount(Long lastEnteredMessageCount) {
        this.lastEnteredMessageCount = lastEnteredMessageCount;
    }

    public Long getLastEnteredMessageId() {
        return this.lastEnteredMessageId;
    }

    public void setLastEnteredMessageId(Long lastEnteredMessageId) {
        this.lastEnteredMessageId = lastEnteredMessageId;
    }

    public Date getLastEnteredMessageDate() {
        return this.lastEnteredMessageDate;
    }

    public void setLastEnteredMessageDate(Date lastEnteredMessageDate) {
        this.lastEnteredMessageDate = lastEnteredMessageDate;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Date getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public Boolean getInvitation() {
        return this.invitation;
    }

    public void setInvitation(Boolean invitation) {
        this.invitation = invitation;
    }

    public Boolean getLeft() {
        return this.left;
    }

    public void setLeft(Boolean left) {
        this.left = left;
    }

    /**
     * Calling equals on the constant makes a null type give false instead of throwing.
     */
    public boolean isGroupChat() {
        return CHAT_TYPE_GROUP.equals(this.type);
    }

    /**
     * True only for Boolean.TRUE; null and false are both false.
     */
    public boolean isMuted() {
        return Boolean.TRUE.equals(getMute());
    }

    /**
     * True only when left is Boolean.TRUE.
     */
    public boolean hasUserLeft() {
        return Boolean.TRUE.equals(getLeft());
    }

    /**
     * Compares jid only, so two Chat objects with the same jid are equal whatever their other
     * fields hold. A null jid on either side gives false, as does a null or non-Chat argument.
     */
    @Override
    public boolean equals(Object obj) {
        return (this.jid == null || obj == null || !(obj instanceof Chat)) ? false : this.jid.equals(((Chat)obj).jid);

    }

    /**
     * True only when invitation is Boolean.TRUE.
     */
    public boolean isInvitation() {
        return Boolean.TRUE.equals(getInvitation());
    }

    /**
     * Kept in line with equals: the jid's hash, or 0 when jid is null.
     */
    @Override
    public int hashCode() {
        return this.jid == null ? 0 : this.jid.hashCode();
    }
}
