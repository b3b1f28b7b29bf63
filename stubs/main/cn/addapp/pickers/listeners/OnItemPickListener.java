// Stand-in for cn.addapp.pickers: called with the item confirmed in a SinglePicker.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
