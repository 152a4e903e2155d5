package com.talvetec.tuanfu.chat;

/**
 * One emoji of the chat panel: its code, the label shown in text ("[微笑]") and a summary.
 */
public class ChatExtraInfo {
    private int code;
    private String label;
    private String summary;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
