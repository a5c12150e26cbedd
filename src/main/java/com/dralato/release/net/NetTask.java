package com.dralato.release.net;

import android.os.AsyncTask;

/**
 * Makes each request's call off the main thread, then hands each body to the request's
 * IHttpResponse on the main thread.
 */
public class NetTask extends AsyncTask<Request, Void, String[]> {

    private Request[] mRequests;

    public void postExecute(Request request) {
        execute(request);
    }

    @Override
    protected String[] doInBackground(Request... requests) {
        mRequests = requests;
        String[] bodies = new String[requests.length];
        for (int i = 0; i < requests.length; i++) {
            bodies[i] = HttpEngine.request(requests[i]);
        }
        return bodies;
    }

    @Override
    protected void onPostExecute(String[] bodies) {
        for (int i = 0; i < bodies.length; i++) {
            if (mRequests[i].getResponse() != null) {
                mRequests[i].getResponse().response(bodies[i]);
            }
        }
    }
}
