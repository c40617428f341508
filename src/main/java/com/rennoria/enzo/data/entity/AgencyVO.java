package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * The agency (dealer branch) a car belongs to.
 */
public class AgencyVO implements Serializable {

    private long agencyId;
    private String agencyName;

    public long getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }
}
