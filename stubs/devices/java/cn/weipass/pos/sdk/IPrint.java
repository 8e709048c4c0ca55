// Stand-in for the Weipos SDK's common printer types: alignment and the print-event callback
// (events: 1 out of paper, 2 paper jammed, 3 job ended, 8 printing failed).
package cn.weipass.pos.sdk;

public interface IPrint {
    int EVENT_OUT_OF_PAPER = 1;
    int EVENT_PAPER_JAMMED = 2;
    int EVENT_JOB_ENDED = 3;
    int EVENT_PRINT_FAILED = 8;

    enum Gravity {LEFT, CENTER, RIGHT}

    interface OnEventListener {
        void onEvent(int event, String msg);
    }
}
