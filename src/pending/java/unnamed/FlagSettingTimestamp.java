package unnamed;

import ads_mobile_sdk.z11$a;

public final class FlagSettingTimestamp extends z11$a {
  // Marks the field as present, then stores the value.
  public void setTimestamp(long v) {
    this.d$4();
    ads_mobile_sdk.ci message = (ads_mobile_sdk.ci) this.b;
    // ORing keeps every presence bit already set and adds only 0x80000.
    ads_mobile_sdk.ci.i0(message, ads_mobile_sdk.ci.Y(message) | 0x80000);
    ads_mobile_sdk.ci.E0(message, v);
  }

  public FlagSettingTimestamp(ads_mobile_sdk.z11 parent) {
    super(parent);
  }
}
