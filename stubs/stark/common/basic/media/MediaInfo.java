package stark.common.basic.media;

/** Stand-in for the maker's MediaInfo, which no registry serves: one MediaStore row. */
public class MediaInfo {
    private final String name;
    private final String path;
    private final long dateModified;
    private final long size;
    private final String uri;

    public MediaInfo(String name, String path, long dateModified, long size, String uri) {
        this.name = name;
        this.path = path;
        this.dateModified = dateModified;
        this.size = size;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** Seconds since the epoch. */
    public long getDateModified() {
        return dateModified;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }
}
