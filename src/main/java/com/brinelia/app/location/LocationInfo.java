/*
 * Carries one locate request: the AMap fix, set when location succeeds, and the formatted address,
 * neighborhood and POIs, set later when the reverse geocode returns. The address fields can
 * therefore be null while the fix is present.
 */
package com.brinelia.app.location;

import cn.jiajixin.nuwa.Hack;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;

import java.io.Serializable;
import java.util.List;

/**
 * 定位结果及逆地理编码得到的地址信息
 */
public class LocationInfo implements Serializable {

  /**
   * Fixed so the serialized form stays readable across builds with these fields. Writing an
   * instance only works if the stored fix and POI objects are serializable.
   */
  private static final long serialVersionUID = 1324455598392977363L;

  private String formatAddress;

  private String neighborhood;
  private List<PoiItem> pois;
  private AMapLocation aMapLocation;

  public LocationInfo() {
    Class<Hack> hack = Hack.class;
  }

  public String getFormatAddress() {
    return formatAddress;
  }

  public String getNeighborhood() {
    return neighborhood;
  }

  public List<PoiItem> getPois() {
    return pois;
  }

  public AMapLocation getaMapLocation() {
    return aMapLocation;
  }


  public void setFormatAddress(String formatAddress) {
    this.formatAddress = formatAddress;
  }

  public void setNeighborhood(String neighborhood) {
    this.neighborhood = neighborhood;
  }

  public void setPois(List<PoiItem> pois) {
    this.pois = pois;
  }

  public void setaMapLocation(AMapLocation aMapLocation) {
    this.aMapLocation = aMapLocation;
  }



}
