package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

/** Stand-in for the maker's AudioBean, which no registry serves: one audio row of MediaStore. */
public class AudioBean extends MediaInfo {

    public AudioBean(String name, String path, long dateModified, long size, String uri) {
        super(name, path, dateModified, size, uri);
    }
}
