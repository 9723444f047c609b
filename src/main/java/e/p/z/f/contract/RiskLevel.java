/*
 * Risk categories that scanners group their checks under and report results by.
 */
package e.p.z.f.contract;

import java.io.Serializable;

/**
 * 风险类型
 */
public enum RiskLevel implements Serializable {
    INTRUSION,
    PROPERTY_SECURITY_RISK,
    PRIVATE_INFO_LEAKAGE_RISK,
    MONITORED_RISK,
    PRIVACY_TRACES_LEAKAGE_RISK;
}
