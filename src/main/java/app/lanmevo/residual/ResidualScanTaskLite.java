/*
 * Defines the lite variant of the residual cloud query. It picks the alternate database name when
 * the config asks for it, and sets query type 2 when extended, otherwise 1. Package names are
 * encoded through LiteQueryCodec with QueryInfo's client fields and request key. Replies are
 * decoded with the response key against those names.
 */
package app.lanmevo.residual;

import android.content.Context;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.ResidualCloudQuery.LiteQueryParam;
import com.alterel.lanmevo.core.base.BaseCloudQuery;
import com.alterel.lanmevo.core.base.CloudQueryExecutor;
import com.alterel.lanmevo.core.residual.LiteQueryCodec;
import com.alterel.lanmevo.core.residual.ResidualQueryConstants;
import com.alterel.lanmevo.protocol.model.QueryInfo;

import java.util.Collection;

public class ResidualScanTaskLite extends BaseCloudQuery {
    public ResidualScanTaskLite(Context context, Question config) {
        super(context, config,ResidualQueryConstants.LITE_QUERY_NAME,
                config.useAlternateDb() ? ResidualQueryConstants.LITE_DB_NAME_ALT : ResidualQueryConstants.LITE_DB_NAME);
        if (isExtended()) {
            setQueryType(2);
        } else {
            setQueryType(1);
        }
    }

    @Override
    public byte[] encodeQuery(QueryInfo minfo, Collection pkgNames,
            Object query) {
        // The cast throws ClassCastException when the query is not a LiteQueryParam.
        return scanLite(minfo, pkgNames, (LiteQueryParam) query);
    }

    public byte[] scanLite(QueryInfo minfo,
            Collection pkgNames, LiteQueryParam query) {
        return LiteQueryCodec.encode(pkgNames, minfo.channelId, minfo.clientVersion, minfo.apiVersion, minfo.language,
                minfo.requestKey);
    }

    @Override
    public boolean decodeResult(QueryInfo minfo, Collection pkgNames,
            CloudQueryExecutor.QueryResult result) {
        // Decoding uses the response key, not the request key used when encoding.
        return LiteQueryCodec.decode(result.data, minfo.responseKey, pkgNames);
    }

}
