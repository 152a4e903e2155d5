/*
 * Builds authority strings by appending provider suffixes to PACKAGE_PREFIX, which is
 * BASE_AUTHORITY plus a trailing dot. Changing the prefix changes every derived authority at once.
 */
package com.talvetec.circle.constants;

public class ProviderAuthorities {
    // 包名前缀
    public static final String PACKAGE_PREFIX = "com.hx.sobu.";
    // 基本授权
    public static final String BASE_AUTHORITY = "com.hx.sobu";
    // com.hx.sobu.provider.data
    public static final String PROVIDER_DATA_AUTHORITY = PACKAGE_PREFIX + "provider.data";
    // com.hx.sobu.provider.cache
    public static final String PROVIDER_CACHE_AUTHORITY = PACKAGE_PREFIX + "provider.cache";
    // com.hx.sobu.provider.downdata
    public static final String PROVIDER_DOWNDATA_AUTHORITY = PACKAGE_PREFIX + "provider.downdata";
}
