/*
 * Login request body built in one of three ways: code login, code login tied to WeChat ids, or
 * password login. For password login the password is salted and hashed before it is stored.
 * addSalt hashes the plain text with MD5Factory, splices the salt into that hash and hashes the
 * result again.
 */
package com.talvetec.tuanfu.newlogin.api;

import com.talvetec.tuanfu.newlogin.web.MD5Factory;

import lombok.Data;

/**
 * 登录
 */
@Data
public class NbLoginReq {
    private String phone;
    private String password;
    private String code;
    private String openid;
    private String unionid;
    
    public static NbLoginReq createCodeLogin(String phone, String code) {
        NbLoginReq req = new NbLoginReq();
        req.phone = phone;
        req.code = code;
        return req;
    }



    public static NbLoginReq createCodeLogin(String phone, String code,String unionid, String openid) {
        NbLoginReq req = new NbLoginReq();
        req.phone = phone;
        req.code = code;
        req.openid = openid;
        req.unionid = unionid;
        return req;
    }

    public static NbLoginReq createPasswordLogin(String phone, String password,String salt) {
        NbLoginReq req = new NbLoginReq();
        req.phone = phone;
       password =  addSalt(password,salt);
        req.password = password;
        return req;
    }


    // 将盐按 8 位一段插入哈希串中的位置（由哈希前两个字符决定），再次哈希
    public static String addSalt(String origin,String salt ){
        String md5String = MD5Factory.encoding(origin);
        // A null or empty salt skips the splice, and the single hash is returned as is.
        if (salt!=null&&!salt.isEmpty()){
            char[] ch = md5String.toCharArray();
            // The decimal codes of the first two hash characters are concatenated. For example,
            // codes 97 and 51 give "9751", and its first four digits become the insertion offsets.
            String tenPre = ""+Integer.valueOf(ch[0])+Integer.valueOf(ch[1]);
            int len = 0;
            int remainder = Integer.valueOf(tenPre.substring(0,4));
            int devider = 1000;

            while (len<salt.length()){
                // Each pass uses the next digit as the offset and inserts the next 8-character
                // salt piece there. With 9751 the offsets are 9, 7, 5 and 1, each applied to the
                // string already lengthened by the earlier pieces.
                int part = remainder/devider;
                String pre = md5String.substring(0,part);
                String suf = md5String.substring(part,md5String.length());
                md5String = pre+salt.substring(len,len+8)+suf;
                remainder = remainder%devider;
                devider = devider/10;
                len = len+8;
            }
            md5String = MD5Factory.encoding(md5String);
        }
        return md5String;

    }



}
