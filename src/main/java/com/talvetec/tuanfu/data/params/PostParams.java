/*
 * Turns the public fields of the runtime class into a list of name-value pairs by reflection. A
 * subclass's public fields are picked up as well, including the params string declared here.
 */
package com.talvetec.tuanfu.data.params;

import java.lang.reflect.Field;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class PostParams {
    public String params;

    public PostParams(String params) {
        this.params = params;
    }

    /**
     * The pair order follows Class.getFields, which guarantees no particular order. If reading a
     * field throws an access or argument error, the trace is printed and only that field is
     * skipped.
     */
    public LinkedList<BasicNameValuePair> getParams() {
        // This local list shadows the params field, which is still read below through reflection.
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        Field[] fields = getClass().getFields();
        for (Field field : fields) {
            try {
                // A field is kept when isNotNull accepts its type and value. A field named
                // uses_top is kept even when isNotNull rejects it, so an int uses_top of -1 is
                // still sent as -1.
                if (ParamsUtil.isNotNull(field.getType().getSimpleName(), field.get(this)) || field.getName().equals("uses_top")) {
                    // Fields named anew and strpackage are sent under the names new and package,
                    // which are Java keywords and cannot be field names.
                    if (field.getName().equals("anew")){
                        params.add(new BasicNameValuePair("new", field.get(this).toString()));
                    } else if (field.getName().equals("strpackage")){
                        params.add(new BasicNameValuePair("package", field.get(this).toString()));
                    } else {
                        params.add(new BasicNameValuePair(field.getName(), field.get(this).toString()));
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
