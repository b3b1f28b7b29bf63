// Stand-in for cn.addapp.pickers: called while the single column is turned.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
