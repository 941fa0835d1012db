package app.media.core.model.entity;

/**
 * A saved external player: the app's display name and the package name that videos are handed to.
 */
public class PlayerSetting {
    private int id;
    private String name;
    private String packageName;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
