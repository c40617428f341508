/*
 * Envelope whose payload is the nested CheckVersionVO, which mixes public fields with private ones
 * reached through accessors.
 */
package com.rennoria.enzo.data.bean;

public class CheckVersionGsonBean
{
	public String success;

	public String errorCode;

	public String errorMessage;

	public CheckVersionVO data;


	/**
	 * A non-static inner class, so each instance needs an enclosing CheckVersionGsonBean to be
	 * created with new.
	 */
	public class CheckVersionVO
	{
		public String latestVersion;

		/**
		 * forceUpdate and hasNewerVersion are plain ints that read 0 until set; this class gives
		 * no meaning to their values.
		 */
		public int forceUpdate;

		private int hasNewerVersion;

		private String versionDescription;

		private String apkUrl;

		public int getHasNewerVersion()
		{
			return hasNewerVersion;
		}

		public void setHasNewerVersion(int hasNewerVersion)
		{
			this.hasNewerVersion = hasNewerVersion;
		}

		public String getVersionDescription()
		{
			return versionDescription;
		}

		public void setVersionDescription(String versionDescription)
		{
			this.versionDescription = versionDescription;
		}

		public String getApkUrl()
		{
			return apkUrl;
		}

		public void setApkUrl(String apkUrl)
		{
			this.apkUrl = apkUrl;
		}
	}
}
