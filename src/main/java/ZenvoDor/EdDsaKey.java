/*
 * Holds raw EdDSA key bytes with a curve id and a label, and turns them into the key objects
 * stored in the inherited pubKey and privKey fields. When a provider name is given, loadKey builds
 * them through a JCA KeyFactory. Otherwise it uses the library's own EdDsaPublicKey and
 * EdDsaPrivateKey classes. getKeySize then reports the size from whichever of these objects
 * exists.
 */
package ZenvoDor;

import java.security.KeyFactory;

/**
 * The EdDsa (Edwards-Curve Digital Signature Algorithm) is an
 * Edwards-curve based digital signature scheme.
 *
 */
class EdDsaKey
    extends AsymmetricKey
{
    public byte[] privateKey;
    public byte[] publicKey;
    public int curveId;
    public String keyLabel;

    /**
     *  Construct key
     */
    public EdDsaKey()
    {

    }

    /**
     *  Construct key
     */
    public EdDsaKey(int curveId, byte[] publicKey,
    		byte[] privateKey, String keyLabel,String provider)
    {
          this.curveId = curveId;
          this.publicKey = publicKey;
          this.privateKey = privateKey;
          this.keyLabel = keyLabel;

          loadKey(provider);
    }

    /**
     *  Returns the key size for this key.
     *  @return size the key size
     */
    @Override
	public int getKeySize()
    {
    	// The public key is preferred when both exist; with neither one loaded, the size is 0.
    	if (pubKey != null)
    	{
    		return ((EdDsaPublicKey)pubKey).getKeySize();
    	}
    	else if (privKey != null)
    	{
    		return ((EdDsaPrivateKey)privKey).getKeySize();
    	}
    	else
    	{
    		return 0;
    	}
    }

	public void loadKey(String provider)
    	throws CryptoRuntimeException
    {

        // At least one byte array must be set. Either may be null on its own, and only the
        // non-null arrays are converted.
        if (privateKey==null&&publicKey==null) {
            throw new CryptoRuntimeException("EdDsa key data contained no public or private values.");
        }

    	keyType = 4;

        EdDsaParameterSpec eddsaParams =  new EdDsaParameterSpec(curveId);

        try
        {  
        	// With a provider, the method returns before the local classes are used, so keyLabel
        	// and the public bytes are not passed to the private key on that path.
        	if(!TextUtil.isEmpty(provider))
        	{
        		KeyFactory keyFactory = getKeyFactory("EdDSA",provider);
        		if (publicKey!=null)
        			pubKey = keyFactory.generatePublic(new EdDsaPublicKeySpec(publicKey, eddsaParams));

        		if (privateKey!=null)
        			privKey = keyFactory.generatePrivate(new EdDsaPrivateKeySpec(privateKey, eddsaParams));
                
                return;
        	}
        	
        	if (publicKey!=null)
        		pubKey = new EdDsaPublicKey(publicKey, eddsaParams);

            if (privateKey!=null)
            	privKey = new EdDsaPrivateKey(privateKey, publicKey, keyLabel, eddsaParams);
        } catch (Exception e) {
            // Any exception from either path is replaced by one CryptoRuntimeException with code
            // 280.
            throw new CryptoRuntimeException(280,"Could not validate EdDSA key data.");
        }
    }

    public static String oidFor(int curveId) {

        // Maps curve ids 3 and 4 to their dotted object identifiers; any other id yields an empty
        // string.
        if (curveId == 3)
            return "1.3.101.112";
        else if (curveId == 4)
            return "1.3.101.113";
        else
            return "";
    }

}
