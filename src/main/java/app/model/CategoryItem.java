package app.model;

/**
 * A category of streams: its id, its name and how many streams it holds.
 */
public class CategoryItem {
    private final String id;
    private final String name;
    private final int count;

    public CategoryItem(String id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
