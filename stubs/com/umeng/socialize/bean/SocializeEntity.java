// Stand-in for the Umeng social share SDK (com.umeng.socialize): the share service's entity,
// handed to SnsPostListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {

    final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return "SocializeEntity{" + descriptor + "}";
    }
}
