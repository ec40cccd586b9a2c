package com.briverex.ticker.api.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.briverex.ticker.api.result.Credentials;

/**
 * Gives the OSS client the STS credentials the server handed out (OssApi fetches and caches them),
 * so the client never asks for a token itself.
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private final Credentials credentials;

    public STSGetter(Context context, Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(credentials.getAccessKeyId(), credentials.getAccessKeySecret(),
                credentials.getSecurityToken(), credentials.getExpiration());
    }
}
