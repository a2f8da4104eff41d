/*
 * Receives the paths returned once every image in a batch has uploaded.
 */
package app.my.reevaluate;

import java.util.List;

public interface ImageUploadCallback {
    void onUploaded(List<String> ids);
}
