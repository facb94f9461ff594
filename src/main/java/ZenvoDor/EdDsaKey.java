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
    		byte[] privateKey, String keyLabel,String sProvider)
    {
          this.curveId = curveId;
          this.publicKey = publicKey;
          this.privateKey = privateKey;
          this.keyLabel = keyLabel;

          loadKey(sProvider);
    }

    /**
     *  Returns the key size for this key.
     *  @return size the key size
     */
    @Override
	public int getKeySize()
    {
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

	public void loadKey(String sProvider)
    	throws CryptoRuntimeException
    {

        if (privateKey==null&&publicKey==null) {
            throw new CryptoRuntimeException("EdDsa key data contained no public or private values.");
        }

    	keyType = 4;

        EdDsaParameterSpec eddsaParams =  new EdDsaParameterSpec(curveId);

        try
        {  
        	if(!TextUtil.isEmpty(sProvider))
        	{
        		KeyFactory keyFact = getKeyFactory("EdDSA",sProvider);
        		if (publicKey!=null)
        			pubKey = keyFact.generatePublic(new EdDsaPublicKeySpec(publicKey, eddsaParams));

        		if (privateKey!=null)
        			privKey = keyFact.generatePrivate(new EdDsaPrivateKeySpec(privateKey, eddsaParams));
                
                return;
        	}
        	
        	if (publicKey!=null)
        		pubKey = new EdDsaPublicKey(publicKey, eddsaParams);

            if (privateKey!=null)
            	privKey = new EdDsaPrivateKey(privateKey, publicKey, keyLabel, eddsaParams);
        } catch (Exception e) {
            throw new CryptoRuntimeException(280,"Could not validate EdDSA key data.");
        }
    }

    public static String oidFor(int eddsaCurveName) {

        if (eddsaCurveName == 3)
            return "1.3.101.112";
        else if (eddsaCurveName == 4)
            return "1.3.101.113";
        else
            return "";
    }

}
