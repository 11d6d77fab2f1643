/*
 * Holds a mutable integer state, set via setNetWordState, beside three public int fields preset to
 * 0, 1 and 2.
 */
package com.rendalin.bbs.bean;

public class NetWordState {
    public int NETWORD_ERROR = 0;
    public int NETWORD_ADD_ERROR = 1;
    public int NETWORD_Refresh_ERROR = 2;
    public int NetWordState;

    public void setNetWordState(int State) {
        this.NetWordState = State;


    }

}
