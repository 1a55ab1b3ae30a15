// Stand-in for CameraSDK's CameraSdkParameterInfo (com.muzhi.camerasdk, not served by any registry): what the photo picker is asked for and the images it returns.
package com.muzhi.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraSdkParameterInfo implements Serializable {
    public static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";

    private int max_image = 1;
    private ArrayList<String> image_list = new ArrayList<>();

    /**
     * This setter and setFilter_image ignore their flag, where the library's parameter object
     * keeps it.
     */
    public void setShow_camera(boolean show_camera) {
    }

    public void setFilter_image(boolean filter_image) {
    }

    public int getMax_image() {
        return max_image;
    }

    public void setMax_image(int max_image) {
        this.max_image = max_image;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }
}
