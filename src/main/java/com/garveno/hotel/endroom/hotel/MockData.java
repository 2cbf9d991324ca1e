/*
 * Keeps a static list of five image URL strings, filled once when the class is initialized.
 */
package com.garveno.hotel.endroom.hotel;

import java.util.ArrayList;
import java.util.List;

public class MockData {

    /**
     * The list is public and mutable, so any change made by a caller is seen by every reader.
     */
    public static List<String> images = new ArrayList<>();


    static{
        images.add("http://images.ctrip.com/i/hotel/6000/5445/DFEC68E9-2958-4667-9ABF-BC1B033C4C6F.jpg");
        images.add("http://pic26.nipic.com/20130111/8952533_234905310130_2.jpg");
        images.add("http://www.elongstatic.com/imageapp/hotels/hotelimages/2202/42202006/ceeebbc1-534e-4319-bbf6-e6b34f72b4d8.png");
        images.add("http://file28.mafengwo.net/M00/CA/21/wKgB6lSLHa2AE6O3AAbGOxDwtxk01.rbook_comment.w1024.jpeg");
        images.add("http://www.elongstatic.com/imageapp/hotels/hotelimages/1801/41801005/ceed69c5-b525-4480-893b-9bd7ff020c17.png");
    }





}
