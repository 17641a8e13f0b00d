/*
 * One row of the upload log: a header, a message and the date it was written, all text, under a
 * local row id. The uploaders use it to remember a meter's server reference (header = old
 * reference, message = reference@serverId), and the upload log screen lists the rows.
 */
package za.co.ralvenex.framework.Models.ServerUpload;

import za.co.ralvenex.framework.Persistence.IModel;

public class UploadLog implements IModel {

    private long id;
    private String header;
    private String message;
    private String date;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
