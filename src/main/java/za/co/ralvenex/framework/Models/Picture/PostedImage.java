/*
 * Body of an image upload: the image as Base64 text and its file name, written by Jackson as
 * "Base64Image" and "FileName".
 */
package za.co.ralvenex.framework.Models.Picture;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostedImage {

    @JsonProperty("Base64Image")
    private String base64Image;
    @JsonProperty("FileName")
    private String fileName;

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
