/*
 * Defines the full variant of the residual cloud query. It picks the alternate database name when
 * the config asks for it, and sets query type 4 when extended, otherwise 3. Package names are
 * encoded through FullQueryCodec with QueryInfo's client fields and request key. Replies are
 * decoded with the response key against the same package names.
 */
package app.lanmevo.residual;

import android.content.Context;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.ResidualCloudQuery.FullQueryParam;
import com.alterel.lanmevo.core.base.BaseCloudQuery;
import com.alterel.lanmevo.core.base.CloudContext;
import com.alterel.lanmevo.core.base.CloudQueryExecutor;
import com.alterel.lanmevo.core.residual.FullQueryCodec;
import com.alterel.lanmevo.core.residual.ResidualQueryConstants;
import com.alterel.lanmevo.protocol.model.QueryInfo;

import java.util.Collection;

public class ResidualScanTaskFull extends BaseCloudQuery {
    public ResidualScanTaskFull(Context context, Question config) {
        super(context, config, ResidualQueryConstants.FULL_QUERY_NAME,
                config.useAlternateDb() ? ResidualQueryConstants.FULL_DB_NAME_ALT : ResidualQueryConstants.FULL_DB_NAME);
        // Sets up CloudContext before any query runs; the lite task does not make this call.
        CloudContext.init(context);
        if (isExtended()) {
            setQueryType(4);
        } else {
            setQueryType(3);
        }
    }

    @Override
    public byte[] encodeQuery(QueryInfo minfo, Collection pkgNames,
            Object query) {
        // The cast throws ClassCastException when the query is not a FullQueryParam.
        return scanFull(minfo, pkgNames, (FullQueryParam) query);
    }

    public byte[] scanFull(QueryInfo minfo,
            Collection pkgNames, FullQueryParam query) {
        return FullQueryCodec.encode(pkgNames, minfo.channelId, minfo.clientVersion, minfo.apiVersion, minfo.language,
                minfo.requestKey);
    }

    @Override
    public boolean decodeResult(QueryInfo minfo, Collection pkgNames,
            CloudQueryExecutor.QueryResult result) {
        // The decoder's boolean, read from the raw reply data, is returned as the query result.
        return FullQueryCodec.decode(result.data, minfo.responseKey, pkgNames);
    }

}
