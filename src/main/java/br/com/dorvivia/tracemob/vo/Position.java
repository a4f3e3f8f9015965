package br.com.dorvivia.tracemob.vo;

import java.io.Serializable;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets XML elements with no matching field be skipped instead of failing the whole
 * read.
 */
@Root(name   = "Posicao", strict = false)
public class Position implements Serializable {
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5880143433381692078L;

	/**
	 * Every element here is optional, so any field can be null after reading. The wrapper types
	 * carry that absence, and callers must null-check before unboxing speed, latitude or
	 * longitude.
	 */
	@Element(name = "PACOTE", required = false)
	private Long packagePosition;
	
	@Element(name = "PLACA", required = false)
	private String plate;
	
	@Element(name = "TERMINAL", required = false)
	private String terminal;
	
	/**
	 * The element names are the XML tag names. Renaming a Java field is harmless, but changing a
	 * name breaks matching, and that field silently stays null.
	 */
	@Element(name = "DTHR", required = false)
	private Date receiptDate;
	
	@Element(name = "IG", required = false)
	private String ignition;
	
	@Element(name = "LA", required = false)
	private Double latitude;
	
	@Element(name = "LO", required = false)
	private Double longitude;
	
	@Element(name = "Vel", required = false)
	private Integer speed;
	
	@Element(name = "POS", required = false)
	private String position;

	/**
	 * Default constructor.
	 */
	public Position() {}
	
	/**
	 * @return the packagePosition
	 */
	public Long getPackagePosition() {
		return packagePosition;
	}

	/**
	 * @param packagePosition the packagePosition to set
	 */
	public void setPackagePosition(Long packagePosition) {
		this.packagePosition = packagePosition;
	}

	/**
	 * @return the plate
	 */
	public String getPlate() {
		return plate;
	}

	/**
	 * @param plate the plate to set
	 */
	public void setPlate(String plate) {
		this.plate = plate;
	}
	
	/**
	 * @return the terminal
	 */
	public String getTerminal() {
		return terminal;
	}

	/**
	 * @param terminal the terminal to set
	 */
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	/**
	 * @return the receiptDate
	 */
	public Date getReceiptDate() {
		return receiptDate;
	}

	/**
	 * @param receiptDate the receiptDate to set
	 */
	public void setReceiptDate(Date receiptDate) {
		this.receiptDate = receiptDate;
	}
	
	/**
	 * @return the ignition
	 */
	public String getIgnition() {
		return ignition;
	}

	/**
	 * @param ignition the ignition to set
	 */
	public void setIgnition(String ignition) {
		this.ignition = ignition;
	}
	
	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the speed
	 */
	public Integer getSpeed() {
		return speed;
	}

	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(Integer speed) {
		this.speed = speed;
	}

	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
