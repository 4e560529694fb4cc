/*
 * Holds one message record as a mutable, serializable bean: seventeen nullable fields, each with a
 * plain getter and setter that store or return the value as given, with no checks. It has three
 * constructors: an empty one, a key-only one and an all-fields one, whose argument order fixes how
 * positional callers must pass values. Every field is a boxed type, String or Date, so any of them
 * may be absent, and callers must null-check before unboxing.
 */
package jp.co.prirevia.joindatabase.model;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    private Long id;
    private String serverId;
    /**
     * sequenceId, read and chatId are boxed and may be null. Unboxing one while unset, as in if
     * (m.getRead()), throws NullPointerException.
     */
    private Long sequenceId;
    private String packetId;
    private String account;
    private Boolean read;
    private String fromUser;
    private String chatJid;
    private Long chatId;
    private String content;
    private String contentId;
    private String contentType;
    /**
     * Date is mutable, and getDate and setDate pass the same object through. Changing a returned
     * Date therefore changes this message's value too.
     */
    private Date date;
    private String thumbnail;
    private String audioUrl;
    private String template;
    private String body;

    /**
     * Leaves every field null; setters fill it afterwards.
     */
    public Message() {
    }

    /**
     * Sets only id; the other sixteen fields stay null.
     */
    public Message(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order. Several neighbours share a type, such as
     * fromUser and chatJid, or content, contentId and contentType, so a positional mistake
     * compiles and silently misplaces values.
     */
    public Message(Long id, String serverId, Long sequenceId, String packetId, String account, Boolean read, String fromUser, String chatJid, Long chatId, String content, String contentId, String contentType, Date date, String thumbnail, String audioUrl, String template, String body) {
        this.id = id;
        this.serverId = serverId;
        this.sequenceId = sequenceId;
        this.packetId = packetId;
        this.account = account;
        this.read = read;
        this.fromUser = fromUser;
        this.chatJid = chatJid;
        this.chatId = chatId;
        this.content = content;
        this.contentId = contentId;
        this.contentType = contentType;
        this.date = date;
        this.thumbnail = thumbnail;
        this.audioUrl = audioUrl;
        this.template = template;
        this.body = body;
    }

    public String getAccount() {
        return account;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBody() {
        return body;
    }

    public Long getChatId() {
        return chatId;
    }

    public String getChatJid() {
        return chatJid;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public Date getDate() {
        return date;
    }

    public String getFromUser() {
        return fromUser;
    }

    public Long getId() {
        return id;
    }

    public String getPacketId() {
        return packetId;
    }

    /**
     * Returns the boxed value itself, which is null when read was never set.
     */
    public Boolean getRead() {
        return read;
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTemplate() {
        return template;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public void setChatJid(String chatJid) {
        this.chatJid = chatJid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSequenceId(Long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Like every setter here, it stores the reference as given with no validation; passing null
     * clears the field.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
