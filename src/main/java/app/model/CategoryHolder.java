package app.model;

import java.util.ArrayList;

/**
 * The one list of categories that a screen fills before its adapter reads it.
 */
public class CategoryHolder {
    private static final CategoryHolder INSTANCE = new CategoryHolder();
    private ArrayList<CategoryItem> categories = new ArrayList<>();

    public static CategoryHolder getInstance() {
        return INSTANCE;
    }

    public ArrayList<CategoryItem> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }
}
