/*
 * Holds two independent static registries: a map from normalized host address to RapiAccessor, and
 * a single default accessor. The static hasRapi consults only the default and answers false when
 * none is set.
 */
package jp.co.pelvalix.egleg.rapi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class RapiAccessorHolder{

	private static RapiAccessor mRapiAccessor = null;
    private static Map sRapiAccessorTbl = new HashMap();

    public static synchronized void put(String ip , RapiAccessor accessor){
        try{
            ip = createHostIP( ip );

            sRapiAccessorTbl.put( ip , accessor );
        }
        catch(Exception e){
            ;//握り潰し
        }
    }

    public static synchronized RapiAccessor get(String ip){
        ip = createHostIP( ip );

        RapiAccessor rapi = null;
        try{
            rapi = (RapiAccessor)sRapiAccessorTbl.get( ip );

        }
        catch(Exception e){
            ;//握り潰し
        }

        return rapi;
    }

	public static synchronized void set( RapiAccessor accessor ){
		mRapiAccessor = accessor;
	}

	public static synchronized RapiAccessor get( ){
		return mRapiAccessor;
	}

	/**
	 * This is not synchronized itself, but it reads the default through the synchronized get().
	 */
	public static boolean hasRapi(String key){
		boolean result = false;
		RapiAccessor accessor = get();
		if(accessor != null ){
			result = accessor.hasRapi(key);
		}
		return result;
	}

	public static String createHostIP(String ip){
		String result = ip;
        InetAddress host = null;
        try{
            // getByName may perform a name lookup; any exception is swallowed and the original
            // string is returned.
            host = InetAddress.getByName( result );
            result = host.getHostAddress();
        }
        catch(UnknownHostException e){
            ;//握り潰し
        }
        catch(Exception e){
            ;//握り潰し
        }

        return result;
    }
}
