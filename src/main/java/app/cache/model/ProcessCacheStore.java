package app.cache.model;

import android.content.Context;

import com.alterel.lanmevo.LanmeVoApi;
import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.core.base.BaseCloudQuery;
import com.alterel.lanmevo.core.base.NetQueryHelper;
import com.alterel.lanmevo.core.cache.CacheTables;
import com.alterel.lanmevo.core.cache.ProcessQueryCodec;
import com.alterel.lanmevo.protocol.data.QueryHeader;

import java.util.Collection;

/**
 * Cloud query store for process records. The table and query type depend on alternate mode.
 */
public class ProcessCacheStore extends BaseCloudQuery {

    public ProcessCacheStore(Context context, Question question) {
        // The table is chosen from question.isAlternate() before the superclass is built.
        super(context, question, CacheTables.processDb,question.isAlternate()?CacheTables.processTableAlt:CacheTables.processTable);
        if(this.isAlternateMode()) {
            setQueryType(5|0x1);
        }else{
            setQueryType(5);
        }
    }

    @Override
    public byte[] encodeRequest(QueryHeader header, Collection keys, Object param) {
        // param must be a LanmeVoApi.ScanCallback, or this cast throws ClassCastException.
        return encode(header,keys,(LanmeVoApi.ScanCallback)param);
    }
    @Override
    public boolean decodeResponse(QueryHeader header, Collection keys, NetQueryHelper.Response response){
        // The result of decoding response.data with the header's responseKey into keys is returned
        // as is.
        return  ProcessQueryCodec.decode(response.data,header.responseKey,keys);
    }

    public byte[] encode(QueryHeader header,Collection keys,LanmeVoApi.ScanCallback callback){
        // Only the keys and the header fields go into the encoded request.
        return ProcessQueryCodec.encode(keys,header.clientId,header.clientVersion,header.channel,header.language, header.deviceId);
    }
}
