package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the platform's DynamicObjectCollection: the rows of an entry, each added row
 * getting the collection's parent row as its parent.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;

    private final DynamicObject parent;

    public DynamicObjectCollection(DynamicObject parent) {
        this.parent = parent;
    }

    @Override
    public boolean add(DynamicObject row) {
        row.setParent(parent);
        return super.add(row);
    }
}
