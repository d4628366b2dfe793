/*
 * Holds two static string constants for URS key material, one on the client side and one as a
 * hex-encoded server public key, read by other classes through static access.
 */
package com.youdao.oralloginsdk.consts;

public class ProductConstant {

    // URS Client私密钥
    public static final String URS_CLIENT_PRIVATE_KEY = "URS_CLIENT_PRIVATE_KEY_PLACEHOLDER";

    // URS服务端公钥
    public static final String URS_SERVER_PUBLIC_KEY = "30819f300d06092a864886f70d010101050003818d0030818902818100956e2cf7c73dcf979fc349f882c5a7c47be9e0b83fe2ea61c85f8433198087a53f071e622fe7f60217ec081fd0444479e1bb8eac8a2e34049e9212e9916eddebee285531949b6bf26b425b9da7e6ebd0907b84565999209a5419f8494a117ec143efb924aa3eef017873d1ca8ba6d7b18ddf08a178bfbaae77e799d3e975afb50203010001";
}
