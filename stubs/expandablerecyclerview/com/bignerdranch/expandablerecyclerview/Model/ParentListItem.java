// Stand-in for bignerdranch ExpandableRecyclerView 2.x (com.bignerdranch.expandablerecyclerview; its AndroidX-less 2.1.1 is served but support-library based):
// a parent row that owns child rows.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentListItem {
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
