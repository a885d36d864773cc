/*
 * Pairs a list of cells with a list-order string. The constructor copies the given cells into its
 * own list, and a null list leaves it empty.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import java.util.ArrayList;
import java.util.List;

public class CellList
{
    List<Cell> cellList = new ArrayList<>();
    String listOrder;
    public CellList(String listOrder, List<Cell> cellList)
    {
        this.listOrder = listOrder;
        if (cellList != null)
            this.cellList.addAll(cellList);
    }

    public List<Cell> getCellList()
    {
        return cellList;
    }

    public String getListOrder()
    {
        return listOrder;
    }
}
