/*
 * Holds one listed file for ResourceAdapter's rows. Name and path can change after creation, while
 * time, size and uri are fixed once built. selected carries the edit-mode choice that the adapter
 * draws as the selection mark.
 */
package flc.ast.bean;

/** One row of ResourceActivity's list: a file with its display time, size and content uri. */
public class MediaBean {
    private String name;
    private String path;
    /**
     * Already formatted text, not a timestamp; the adapter prints it as is.
     */
    private final String time;
    /**
     * In bytes; the adapter turns it into readable text with byte2FitMemorySize.
     */
    private final long size;
    private final String uri;
    /**
     * False until setSelected is called, so each new bean starts unselected.
     */
    private boolean selected;

    public MediaBean(String name, String path, String time, long size, String uri) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.size = size;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
