package com.ralbenex.network;

/**
 * The reply to one command sent through NetProcesser: the command's ordinal, the sequence number
 * it was sent with, and the reply's text (or, for an error, a JSON text with errCode and err).
 */
public interface NetProcCallBack {
    void OnNetError(int cmd, int seq, String error);

    void OnNetRecv(int cmd, int seq, String reply);
}
